package x

import billing.BillingPlan
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ui.ProductSelectedCallback

/** Kind 15: a plan was picked on the premium screen; the subscribe button names what it will do. */
class t0_2(private val activity: PremiumPlanActivity, private val kind: Int) : ProductSelectedCallback {
    /**
     * plan must be a BillingPlan, or the cast throws. fromUser and kind are not read.
     */
    override fun invoke(plan: Any?, fromUser: Any?): Any {
        val product = plan as BillingPlan
        activity.binding.btnSubscribe.setText(
            when {
                // A free trial wins over lifetime when both are true.
                product.isFreeTrial() -> R.string.premium_plan_subscribe_button_with_trial
                product.isLifetime() -> R.string.premium_plan_purchase_button
                else -> R.string.premium_plan_subscribe_button
            }
        )
        // The callback's return value is always Unit.
        return Unit
    }
}
