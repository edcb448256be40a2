package ixvelio.app.valvotec.data

/**
 * A store product offered on the premium screen, from the remote config.
 */
data class PremiumPlan(
    val productId: String? = null,
    val isInApp: Boolean = false,
    val isSubscription: Boolean = false,
    val discount: String? = null
)
