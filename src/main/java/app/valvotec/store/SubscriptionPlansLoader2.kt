package app.valvotec.store

import com.android.billingclient.api.ProductDetailsResult
import ixvelio.app.valvotec.data.PremiumPlan
import ixvelio.app.valvotec.repository.SubscriptionRepository

/**
 * Takes the subscription plans from the plan provider and queries the
 * repository for their product details as `"subs"` products.
 */
class SubscriptionPlansLoader2(private val repository: SubscriptionRepository) {
    suspend fun load(): ProductDetailsResult? {
        val planList: List<PremiumPlan>? = repository.planProvider.getPremiumPlans()
        val plans = planList ?: emptyList()
        // Plans lacking a product id are sent as an empty string, not dropped; no plans gives an
        // empty query.
        val filtered = plans.filter { it.isSubscription }.map { it.productId ?: "" }
        return repository.queryProductDetails("subs", filtered)
    }
}
