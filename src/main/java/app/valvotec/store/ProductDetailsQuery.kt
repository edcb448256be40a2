package app.valvotec.store

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

class ProductDetailsQuery(
    private val subscriptionRepository: SubscriptionRepository,
    private val params: QueryProductDetailsParams,
) : suspend (CoroutineScope) -> ProductDetailsResult? {

    /**
     * Returns null without querying when the repository has no billing client.
     */
    override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult? {
        val bp: c_2 = subscriptionRepository.billingClient ?: return null
        // The billing client hands its result to the listener built around this deferred, so the
        // await at the end has something to wait for.
        val deferred = CompletableDeferred<ProductDetailsResult>()
        val listener: d_2 = d_2(deferred)
        bp.queryProductDetailsAsync(params, listener)
        return deferred.await()
    }
}
