/*
 * Collects the repository's loading flag and turns each value into a loading state on the view
 * model; collectLatest drops an emit that is still pending once a newer flag arrives.
 */
package app.valvotec.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.valvotec.repository.SubscriptionRepository

class CollectSubscriptionAction(
    private val repository: SubscriptionRepository,
    private val viewModel: PremiumViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadingFlag.collectLatest(EmitLoadingStateAction(viewModel))
    }
}
