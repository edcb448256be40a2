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

    /**
     * The store product id, else the SKU, else the configured id; empty when none is known.
     */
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
        // With no subscription offer there is no base to compare, so one-time and SKU-only plans
        // get null.
        val base = basePhase() ?: return null
        // Every offer's first phase is checked against the selected offer's regular price, and a
        // free trial (0 micros) counts: a selected offer with phases 990000 then 4990000 micros
        // gives its 990000 phase.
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

    /** The regular price phase, as the premium screen reads it. */
    val basePricingPhase: ProductDetails.PricingPhase?
        get() = basePhase()

    /**
     * Recomputed on each read, so it follows changes to selectedOffer.
     */
    val discountPricingPhase: ProductDetails.PricingPhase?
        get() = discountOffer()

    /**
     * The regular price, never the discounted one; 0 when nothing is known.
     */
    val priceAmountMicros: Long
        get() = originalPriceMicros()

    /** The regular price as the store formats it. */
    val formattedPrice: String
        get() = basePhase()?.formattedPrice
            ?: productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: skuDetails?.originalPrice
            ?: ""

    /**
     * Both this and price() give the regular price, never the discount price.
     */
    fun formattedPrice(): String = formattedPrice

    fun price(): String = formattedPrice

    /** The discounted price of the intro offer, as the store formats it. */
    val formattedDiscountPrice: String
        get() = discountOffer()?.formattedPrice ?: skuDetails?.introductoryPrice?.takeIf { it.isNotEmpty() } ?: formattedPrice

    /** The product's name in the store. */
    val title: String
        get() = productDetails?.name ?: skuDetails?.title ?: productId

    /**
     * The product title, not a description of the trial.
     */
    fun trialLabel(): String = title

    fun isOneTimePurchase(): Boolean = isLifetime()

    /**
     * Anything not INAPP counts as recurring; with no store type, the configured isInApp decides.
     */
    fun isRecurring(): Boolean = !isLifetime()

    /** The free phase (price 0) of the selected offer, if it has one. */
    private fun trialPhase(): ProductDetails.PricingPhase? =
        (selectedOffer.value ?: productDetails?.subscriptionOfferDetails?.firstOrNull())
            ?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros == 0L }

    /**
     * An SKU trial counts when its period string is non-empty.
     */
    fun hasFreeTrial(): Boolean =
        trialPhase() != null || !skuDetails?.freeTrialPeriod.isNullOrEmpty()

    fun isFreeTrial(): Boolean = hasFreeTrial()

    /** ISO-8601 length of the free trial; "P0D" without one. */
    fun trialPeriod(): String =
        trialPhase()?.billingPeriod ?: skuDetails?.freeTrialPeriod?.takeIf { it.isNotEmpty() } ?: "P0D"

    /**
     * Without a trial this is "P0D", so callers always get a period to parse.
     */
    val freeTrialPeriod: String
        get() = trialPeriod()

    /** ISO-8601 period of the regular price. */
    fun basePeriod(): String = billingPeriod.orEmpty()

    /** The first paid phase of the selected offer: the intro price when there is one, else the regular one. */
    private fun firstPaidPhase(): ProductDetails.PricingPhase? =
        (selectedOffer.value ?: productDetails?.subscriptionOfferDetails?.firstOrNull())
            ?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros > 0L }

    /** How many billing periods the first paid phase lasts (1 for the regular price). */
    fun billingCycles(): Int = firstPaidPhase()?.billingCycleCount?.takeIf { it > 0 } ?: 1

    /**
     * The intro period when a paid intro phase exists, else the regular period, else "".
     */
    fun cyclePeriod(): String = firstPaidPhase()?.billingPeriod ?: basePeriod()

    /** How many periods the intro (discount) offer lasts, and its period. */
    val introPeriodCount: Int
        get() = discountOffer()?.billingCycleCount ?: skuDetails?.introductoryPriceCycles ?: 1

    /**
     * Empty when there is neither an intro phase nor an SKU intro period, while introPeriodCount
     * falls back to 1.
     */
    val introPeriodUnit: String
        get() = discountOffer()?.billingPeriod ?: skuDetails?.introductoryPricePeriod.orEmpty()
}
