/*
 * Restores purchases by handing a RestorePurchasesBlock built from the repository to runInScope.
 * How and where the block runs is left to that helper.
 */
package app.valvotec.store

import concurrency.runInScope
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

internal class SubscriptionRestore(
    private val repository: SubscriptionRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runInScope(RestorePurchasesBlock(repository))
    }
}
