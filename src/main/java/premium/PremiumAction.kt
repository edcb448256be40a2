package premium

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.valvotec.premium.PlanType
import app.valvotec.premium.PremiumDetailDialog
import app.valvotec.premium.SubscriptionUiState
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity

/**
 * The premium screen's other actions: 0 shows the subscription state (an owner gets RESULT_OK and
 * no subscribe button), 1 is feedback (no target is known, so it does nothing), 2 shows the
 * selected plan's details.
 */
class PremiumAction(private val activity: PremiumPlanActivity, private val action: Int) : (View) -> Unit, Observer<Any?> {
    override fun invoke(view: View) {
        if (action == 2) {
            val plan = activity.adapter.selectedProduct ?: return
            PremiumDetailDialog(plan).show(activity.supportFragmentManager, "premium_detail")
        }
    }

    override fun onChanged(value: Any?) {
        val state = value as? SubscriptionUiState ?: return
        val premium = state.plan == PlanType.PREMIUM
        if (premium) {
            activity.setResult(Activity.RESULT_OK)
        }
        activity.binding.btnSubscribe.isVisible = !premium
    }
}
