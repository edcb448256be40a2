package transform

import billing.BillingPlan
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import tuples.Pair

/** Pairs each owned purchase with the plan of its first product (null when no plan is loaded for it). */
class CombineTransform(
    private val kind: Int,
    completion: Continuation<*>?
) : suspend (List<Purchase>?, List<BillingPlan>?) -> List<Pair<Purchase, BillingPlan?>> {
    /**
     * A null purchase list gives an empty result. When plans share a productId, the first matching
     * plan wins.
     */
    override suspend fun invoke(purchases: List<Purchase>?, plans: List<BillingPlan>?): List<Pair<Purchase, BillingPlan?>> =
        purchases.orEmpty().map { purchase ->
            Pair(purchase, plans?.firstOrNull { it.productId == purchase.products.firstOrNull() })
        }
}
