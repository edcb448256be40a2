package premium

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.valvotec.premium.PlanType
import app.valvotec.premium.PremiumDetailDialog
import app.valvotec.premium.SubscriptionUiState
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import timber.log.Timber

/**
 * The premium screen's other actions: 0 shows the subscription state (an owner gets RESULT_OK and
 * no subscribe button), 1 is feedback (a mail to the feedback address in the user's mail app), 2
 * shows the selected plan's details.
 */
class PremiumAction(private val activity: PremiumPlanActivity, private val action: Int) : (View) -> Unit, Observer<Any?> {
    /**
     * Clicks act only for actions 1 and 2; action 0 only observes.
     */
    override fun invoke(view: View) {
        if (action == 1) {
            // ACTION_SENDTO with a bare mailto: reaches mail apps only; the recipient goes in
            // EXTRA_EMAIL.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            // With no app to handle the mail, the failure is logged and the screen stays.
            try {
                activity.startActivity(mail)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
        if (action == 2) {
            // With no plan selected, the click does nothing.
            val plan = activity.adapter.selectedProduct ?: return
            PremiumDetailDialog(plan).show(activity.supportFragmentManager, "premium_detail")
        }
    }

    override fun onChanged(value: Any?) {
        // Values that are not a SubscriptionUiState are ignored.
        val state = value as? SubscriptionUiState ?: return
        val premium = state.plan == PlanType.PREMIUM
        // Only ever sets RESULT_OK; a non-premium state leaves the result as it was.
        if (premium) {
            activity.setResult(Activity.RESULT_OK)
        }
        // The subscribe button is hidden for an owner and shown again otherwise.
        activity.binding.btnSubscribe.isVisible = !premium
    }
}
