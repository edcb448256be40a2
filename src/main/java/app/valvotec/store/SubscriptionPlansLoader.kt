/*
 * Collects the product IDs of the configured subscription plans, turning a missing ID into an
 * empty string, and passes them to the repository's SUBS purchase query.
 */
package app.valvotec.store

import com.android.billingclient.api.BillingClient
import ixvelio.app.valvotec.repository.SubscriptionRepository

class SubscriptionPlansLoader(private val repository: SubscriptionRepository) {
    suspend fun load() =
        ProjectRepository.getPremiumPlans()
            .orEmpty()
            .filter { it.isSubscription }
            .map { it.productId.orEmpty() }
            .let { repository.queryPurchases(BillingClient.SkuType.SUBS, it) }

}
