/*
 * Follows purchases together with product details and turns each combined result into events, a
 * premium UI state and purchase callbacks on the view model. Both LiveData sources become flows
 * that are combined through CombineTransform, so a change in either one yields a new list of
 * pairs. Each list is handled inside the view model's own scope.
 */
package app.valvotec.premium

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import transform.CombineTransform

class ObserveSubscriptionAction(
    private val viewModel: PremiumViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest restarts its block for every new list, but only the first onPurchaseResult
        // call runs inside that block directly.
        viewModel.repository.purchases.asFlow()
            .combine(viewModel.repository.productDetails.asFlow(), CombineTransform(1, null))
            .collectLatest { pairs ->
                viewModel.onPurchaseResult(pairs.firstOrNull())
                // The work is launched in viewModelScope, so collectLatest does not cancel it when
                // a newer list arrives, and several launches may overlap.
                viewModel.viewModelScope.launch {
                    // An empty list only reports a null first pair; the view model gets no event
                    // and no new state.
                    if(pairs.isEmpty()) {
                        viewModel.onPurchaseResult(pairs.firstOrNull())
                    } else {
                        // The first components of all pairs go out as one event, then the last
                        // pair's second value decides the trial label and the lifetime flag of the
                        // PREMIUM state.
                        viewModel.eventChannel.send(pairs.map { it.first })
                        // A missing second value gives an empty trial label and a false lifetime
                        // flag.
                        val subscriptionTrialPeriod = pairs.last().second?.trialLabel().orEmpty()
                        val proStatus = SubscriptionUiState(
                            PlanType.PREMIUM,
                            subscriptionTrialPeriod,
                            pairs.last().second?.isLifetime() == true, 8
                        )

                        viewModel.resultLiveData.value = proStatus
                        viewModel.onPurchaseResult(pairs.firstOrNull())
                    }
                }
            }
    }
}
