package app.valvotec.store

import billing.BillingPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.valvotec.repository.SubscriptionRepository

class PremiumPlansLoader(private val subscriptionRepository: SubscriptionRepository) {
    /**
     * Both product-details queries run in parallel in the caller's scope; a null result from either is
     * skipped.
     */
    suspend fun load(scope: CoroutineScope): List<BillingPlan> =
        listOf(
            scope.async { InAppPlansLoader2(subscriptionRepository).load() },
            scope.async { SubscriptionPlansLoader2(subscriptionRepository).load() }
        ).awaitAll().filterNotNull().map { result ->
            val plans = ProjectRepository.getPremiumPlans().orEmpty()
            // Keep the order in which the plans are configured
            result.productDetailsList.orEmpty()
                .sortedBy { productDetail -> plans.indexOfFirst { it.productId == productDetail.productId } }
        }.flatten().map { productDetail ->
            BillingPlan(
                premiumPlan = ProjectRepository.getPremiumPlans()?.firstOrNull { it.productId == productDetail.productId },
                productDetails = productDetail,
            )
        }

}
