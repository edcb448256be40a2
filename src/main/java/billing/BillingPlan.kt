package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import ixvelio.app.valvotec.data.PremiumPlan

/**
 * One configured premium plan with the store's product details for it (or, on an older Play
 * Store, its SKU details).
 */
class BillingPlan(
    premiumPlan: PremiumPlan?,
    @JvmField val productDetails: ProductDetails? = null,
    @JvmField val skuDetails: SkuDetails? = null,
) {
    @JvmField
    val plan: PremiumPlan? = premiumPlan

    /** The regular price phase of the first subscription offer: its last phase. */
    private fun basePhase(): ProductDetails.PricingPhase? =
        productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

    /** The first pricing phase of an offer that starts below the regular price, if any. */
    fun discountOffer(): ProductDetails.PricingPhase? {
        val base = basePhase() ?: return null
        return productDetails?.subscriptionOfferDetails.orEmpty()
            .mapNotNull { it.pricingPhases.pricingPhaseList.firstOrNull() }
            .firstOrNull { it.priceAmountMicros < base.priceAmountMicros }
    }

    fun hasDiscount(): Boolean = discountOffer() != null

    /** The regular price in micros. */
    fun originalPriceMicros(): Long =
        basePhase()?.priceAmountMicros
            ?: productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros
            ?: skuDetails?.originalPriceAmountMicros
            ?: 0L
}
