package app.valvotec.store

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import ixvelio.app.valvotec.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Queries the owned subscriptions and one-time purchases and hands them to the repository; when
 * both queries fail the repository gets null.
 */
internal class RestorePurchasesBlock(
    private val repository: SubscriptionRepository
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The two queries run one after the other. handlePurchases gets null only when both return
        // null; one null alone counts as no purchases of that type.
        val subscriptions = repository.fetchPurchase(BillingClient.ProductType.SUBS) as List<Purchase>?
        val inApp = repository.fetchPurchase(BillingClient.ProductType.INAPP) as List<Purchase>?
        repository.handlePurchases(
            if (subscriptions == null && inApp == null) null else subscriptions.orEmpty() + inApp.orEmpty()
        )
    }
}
