/*
 * Turns the billing client's callback-based SKU details query into a suspend call, returning null
 * without querying when the repository has no billing client.
 */
package app.valvotec.store

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.d_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

class SkuDetailsQuery(
    private val subscriptionRepository: SubscriptionRepository,
    private val params: SkuDetailsParams,
) : suspend (CoroutineScope) -> SkuDetailsResult? {
    override suspend fun invoke(scope: CoroutineScope): SkuDetailsResult? {
        val bp = subscriptionRepository.billingClient ?: return null
        // The listener receives this deferred. await suspends until the deferred completes and
        // stays suspended if it never does.
        val deferred = CompletableDeferred<SkuDetailsResult>()
        val listener: d_2 = d_2(deferred)
        bp.querySkuDetailsAsync(params, listener)
        return deferred.await()
    }
}
