/*
 * Acknowledges a Play Billing purchase by its token and reports whether billing answered with an
 * OK response code.
 */
package app.valvotec.store

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

internal class AcknowledgePurchase(
    private val purchaseToken: String?,
    private val repository: SubscriptionRepository
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(
                requireNotNull(purchaseToken) { "Purchase token must be set" }
            )
            .build()
        // With no billing client the safe call yields null, and null never equals OK, so the
        // method returns false.
        val result = repository.billingClient
            ?.acknowledgePurchase(params)
        return result?.responseCode == BillingClient.BillingResponseCode.OK
    }
}
