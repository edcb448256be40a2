package app.valvotec.store

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.k0_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.valvotec.repository.SubscriptionRepository

class PurchasesByTypeQuery(
    private val productType: String?,
    private val subscriptionRepository: SubscriptionRepository
) {
    /**
     * Throws IllegalArgumentException when productType is null; returns null when the repository
     * has no billing client.
     */
    suspend fun run(): List<Purchase>? = productType.let { requireNotNull(it) { "Product type must be set" } }
        .let { subscriptionRepository.billingClient?.let { bp ->
            val deferred = CompletableDeferred<PurchasesResult>()
            val listener = d_2(deferred)
            if (!bp.W()) listener.c(g0_2.l, zzu.zzl())
            else if (TextUtils.isEmpty(it)) {
                zzb.zzo("BillingClient", "Please provide a valid product type.")
                listener.c(g0_2.g, zzu.zzl())
            }
            else
                if (
                    bp.a0(
                        d0_2(bp, it, listener, 1),
                        30000L, k0_2(listener, 3), bp.X()
                    ) == null
                )
                    listener.c(bp.Z(), zzu.zzl())
            // Any response code other than OK yields null rather than an empty list, so callers
            // can tell failure from no purchases.
            deferred.await()
                .takeIf { purchasesResult -> purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK }
                ?.purchasesList
        } }
}
