package app.valvotec.store

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.k0_2
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.valvotec.repository.SubscriptionRepository

class ProductDetailsQuery(
    private val subscriptionRepository: SubscriptionRepository,
    private val params: QueryProductDetailsParams,
) {

    /**
     * Returns null without querying when the repository has no billing client.
     */
    suspend fun run(): ProductDetailsResult? {
        val bp: c_2 = subscriptionRepository.billingClient ?: return null
        // Every branch below hands a result to the listener built around this deferred, so the
        // await at the end has something to wait for.
        val deferred = CompletableDeferred<ProductDetailsResult>()
        val listener: d_2 = d_2(deferred)
        if (!bp.W()) {
            listener.b(g0_2.l, arrayListOf())
        } else if (!bp.x) {
            zzb.zzo("BillingClient", "Querying product details is not supported.")
            listener.b(g0_2.q, arrayListOf())
        } else {
            if (
                bp.a0(
                    d0_2(bp, params, listener, 2),
                    30000L, k0_2(listener, 0), bp.X()
                ) == null
            ) {
                // A null return from the submit call is answered immediately with the client's own
                // result instead.
                listener.b(bp.Z(), arrayListOf())
            }
        }
        return deferred.await()
    }
}
