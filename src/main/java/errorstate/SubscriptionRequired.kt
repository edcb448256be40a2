package errorstate

import ixvelio.app.valvotec.R

/** The action needs a subscription the user doesn't have. */
class SubscriptionRequired : ErrorState {
    /**
     * Constant title and body ids, the same for every instance.
     */
    override val title: Int? = R.string.popup_error_subscription_title

    override fun body(): Int? = R.string.popup_error_subscription_body
}
