package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import ixvelio.app.valvotec.data.PremiumPlan
import kotlinx.coroutines.flow.MutableStateFlow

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

    /** The subscription offer bought with this plan: the store's first offer unless one is picked. */
    @JvmField
    val selectedOffer = MutableStateFlow(productDetails?.subscriptionOfferDetails?.firstOrNull())

    val productId: String
        get() = productDetails?.productId ?: skuDetails?.sku ?: plan?.productId.orEmpty()

    /** A one-time purchase: premium for good. */
    fun isLifetime(): Boolean =
        (productDetails?.productType ?: skuDetails?.type)?.let { it == BillingClient.ProductType.INAPP }
            ?: (plan?.isInApp == true)

    /** The store product type: BillingClient.ProductType.SUBS or INAPP. */
    fun getSubscriptionType(): String =
        productDetails?.productType ?: skuDetails?.type
            ?: if (plan?.isInApp == true) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

    /** ISO-8601 billing period of the subscription ("P1M"); null for a one-time purchase. */
    val billingPeriod: String?
        get() = basePhase()?.billingPeriod ?: skuDetails?.subscriptionPeriod?.takeIf { it.isNotEmpty() }

    /** The regular price phase of the selected subscription offer: its last phase. */
    private fun basePhase(): ProductDetails.PricingPhase? =
        (selectedOffer.value ?: productDetails?.subscriptionOfferDetails?.firstOrNull())
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()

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
