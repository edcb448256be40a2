/*
 * Suspending job that asks the view model's subscription repository to connect its billing client,
 * yielding no value.
 */
package app.valvotec.subscription

import kotlinx.coroutines.CoroutineScope

class RestoreSubscriptionJob(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.subscriptionRepository.connectBillingClient()
    }
}
