/*
 * Maps a loading flag to ShowLoading or HideLoading and emits it on the view model's loadingState,
 * suspending until the emit is accepted.
 */
package app.valvotec.premium

class EmitLoadingStateAction(
    private val viewModel: PremiumViewModel
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        if(isLoading) {
            viewModel.loadingState.emit(LoadingState.ShowLoading)
        } else {
            viewModel.loadingState.emit(LoadingState.HideLoading)
        }
    }
}
