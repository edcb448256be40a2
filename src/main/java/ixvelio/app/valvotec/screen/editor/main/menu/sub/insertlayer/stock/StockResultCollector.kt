package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiError
import network.ApiSuccess
import network.safeApiCall

/**
 * Loads the stock collections into the view model's page state; a failure goes to handleError.
 */
class StockResultCollector(
    private val viewModel: StockViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: StockViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are wrapped by safeApiCall instead of being thrown out of invoke.
        val result = safeApiCall { UnsplashClientIdFetcher(viewModel).fetch() }
        // Only a success replaces pageState; an error leaves it as it was.
        if (result is ApiSuccess) {
            viewModel.pageState.value = result.data
        } else if (result is ApiError) {
            viewModel.handleError(result)
        }
    }
}
