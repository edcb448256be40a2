package premium

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import timber.log.Timber

/** The premium screen's buttons: 0 subscribes to the selected plan, 1 closes, 2 opens the terms. */
class PremiumClickListener(private val activity: PremiumPlanActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With nothing selected, the subscribe click is neither logged nor billed.
                val plan = activity.adapter.selectedProduct ?: return
                Analytics.get().logEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", bundleOf("product_id" to plan.productId))
                activity.viewModel.launchBillingFlow(activity, plan)
            }
            1 -> {
                // Logged before finish so the close event is recorded.
                Analytics.get().logEvent("PREMIUM_PLAN_CLICK_CLOSE", Bundle())
                activity.finish()
            }
            else -> {
                // Every action other than 0 and 1 opens the terms.
                Analytics.get().logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", Bundle())
                // Any failure to open the link is logged and the screen stays open.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_and_policy_url))))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
