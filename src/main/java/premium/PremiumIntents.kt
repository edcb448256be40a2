package premium

import android.content.Context
import android.content.Intent
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity

/** The premium plan screen's intent, opened from [source]. */
object PremiumIntents {
    /**
     * JvmStatic lets Java call this as a static method.
     */
    @JvmStatic
    fun intentFor(context: Context, source: String): Intent = PremiumPlanActivity.createIntent(context, source)
}
