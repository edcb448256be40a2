package app.valvotec.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Keeps the premium screen's plan list (uiState) on the plans the store has loaded. */
class PlanListJob(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null means the store hasn't loaded plans yet; skipping it leaves uiState on its last
        // list instead of clearing it.
        viewModel.subscriptionRepository.productDetails.filterNotNull().collect { plans ->
            viewModel.uiState.value = plans
        }
    }
}
