/*
 * Collects the product IDs of the configured in-app premium plans, turning a missing ID into an
 * empty string, and passes them to the repository's INAPP purchase query.
 */
package app.valvotec.store

import com.android.billingclient.api.BillingClient
import ixvelio.app.valvotec.repository.SubscriptionRepository

class InAppPlansLoader(private val repository: SubscriptionRepository) {
    suspend fun load() =
        ProjectRepository.getPremiumPlans()
            .orEmpty()
            .filter { it.isInApp }
            .map { it.productId.orEmpty() }
            .let { repository.queryPurchases(BillingClient.SkuType.INAPP, it) }

}
