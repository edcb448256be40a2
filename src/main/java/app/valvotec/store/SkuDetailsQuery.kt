package app.valvotec.store

import android.text.TextUtils
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.j0_2
import com.android.billingclient.api.k0_2
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.valvotec.repository.SubscriptionRepository

class SkuDetailsQuery(
    private val subscriptionRepository: SubscriptionRepository,
    private val params: SkuDetailsParams,
) {
    /**
     * Returns null without querying when the repository has no billing client; otherwise waits for
     * the listener to supply a result.
     */
    suspend fun run(): SkuDetailsResult? {
        val bp = subscriptionRepository.billingClient ?: return null
        val deferred = CompletableDeferred<SkuDetailsResult>()
        val listener: d_2 = d_2(deferred)
        if (!bp.W()) listener.d(g0_2.l, null)
        else {
            val skuType: String? = params.skuType
            val moreSkusOrSkus = params.skusList
            // An empty SKU type and a null SKU list are each answered with a different error
            // result before any query is made.
            if (TextUtils.isEmpty(skuType)) {
                zzb.zzo("BillingClient", "Please fix the input params. SKU type can't be empty.")
                listener.d(g0_2.f, null)
            }
            else if (moreSkusOrSkus == null) {
                zzb.zzo("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.")
                listener.d(g0_2.e, null)
            }
            else {
                val skus: MutableList<h0_2> = arrayListOf()
                for (SKU: String in moreSkusOrSkus)
                    // A single empty SKU throws instead of completing the deferred, so the whole
                    // call fails with IllegalArgumentException.
                    if (TextUtils.isEmpty(SKU)) throw IllegalArgumentException("SKU must be set.")
                    else skus.add(h0_2(SKU))
                // Submitted with a 30000 ms timeout; a null return from the submit call is
                // answered immediately with the client's own result.
                if (
                    bp.a0(
                        j0_2(bp, skuType, skus, listener),
                        30000L, k0_2(listener, 2), bp.X()
                    ) == null
                ) listener.d(bp.Z(), null)
            }
        }
        return deferred.await()
    }
}
