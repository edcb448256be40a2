/*
 * Runs the subscription and in-app loaders concurrently in the caller's scope, waits for both and
 * drops null results. The SKU details in each result are ordered by their plan's position in the
 * configured list. Subscriptions come before in-app items because of the listOf order, and each
 * detail is paired with its matching plan.
 */
package app.valvotec.store

import billing.BillingPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.valvotec.repository.SubscriptionRepository

class PremiumPlanSkuDetailsLoader(private val repository: SubscriptionRepository) {
    /**
     * A SKU with no configured plan gets index -1 and sorts first: plans [A, B] with details [B,
     * X, A] give X, A, B, and X's premiumPlan is null.
     */
    suspend fun load(scope: CoroutineScope): List<BillingPlan> =
        listOf(
            scope.async { SubscriptionPlansLoader(repository).load() },
            scope.async { InAppPlansLoader(repository).load() }
        ).awaitAll().filterNotNull().map { result ->
            val plans = ProjectRepository.getPremiumPlans().orEmpty()
            // Keep the order in which the plans are configured
            result.skuDetailsList.orEmpty()
                .sortedBy { skuDetail -> plans.indexOfFirst { it.productId == skuDetail.sku } }
        }.flatten().map { skuDetail ->
            BillingPlan(
                premiumPlan = ProjectRepository.getPremiumPlans()?.firstOrNull { it.productId == skuDetail.sku },
                skuDetails = skuDetail,
            )
        }

}
