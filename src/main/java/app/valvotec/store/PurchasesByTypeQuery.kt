/*
 * Suspends while the billing client lists purchases of one product type. It returns the list only
 * for an OK response code, and null otherwise or when there is no billing client. A null type
 * throws IllegalArgumentException before the client is checked.
 */
package app.valvotec.store

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.d_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.repository.SubscriptionRepository

class PurchasesByTypeQuery(
    private val productType: String?,
    private val subscriptionRepository: SubscriptionRepository
) : suspend (CoroutineScope) -> List<Purchase>? {
    override suspend fun invoke(scope: CoroutineScope): List<Purchase>? = productType.let { requireNotNull(it) { "Product type must be set" } }
        .let { subscriptionRepository.billingClient?.let { bp ->
            val deferred = CompletableDeferred<PurchasesResult>()
            val listener = d_2(deferred)
            // `it` here is the checked product type from the outer let, because the inner lambda
            // names its own parameter bp.
            bp.queryPurchasesAsync(it, listener)
            deferred.await()
                .takeIf { purchasesResult -> purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK }
                ?.purchasesList
        } }
}
