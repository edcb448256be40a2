package app.valvotec.store

import com.android.billingclient.api.ProductDetailsResult
import ixvelio.app.valvotec.data.PremiumPlan
import ixvelio.app.valvotec.repository.SubscriptionRepository

/**
 * Takes the one-time in-app plans from the plan provider and queries the
 * repository for their product details as `"inapp"` products.
 */
class InAppPlansLoader2(private val repository: SubscriptionRepository) {
    suspend fun load(): ProductDetailsResult? {
        val planList: List<PremiumPlan>? = repository.planProvider.getPremiumPlans()
        val plans = planList ?: emptyList()
        // A null plan list queries nothing; missing product ids are kept as empty strings rather
        // than skipped.
        val filtered = plans.filter { it.isInApp }.map { it.productId ?: "" }
        return repository.queryProductDetails("inapp", filtered)
    }
}
