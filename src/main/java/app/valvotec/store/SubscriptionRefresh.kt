/*
 * Exposes the repository's billing-client connection as a suspending function object that is
 * called with a coroutine scope.
 */
package app.valvotec.store

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

internal class SubscriptionRefresh(
    private val repository: SubscriptionRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.connectBillingClient()
    }
}
