/*
 * Suspending job returning the repository's computeMaxDiscount result; SyncSubscriptionStateJob
 * runs it on Dispatchers.IO.
 */
package app.valvotec.subscription

import kotlinx.coroutines.CoroutineScope

class LoadSubscriptionJob(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return viewModel.subscriptionRepository.computeMaxDiscount()
    }
}
