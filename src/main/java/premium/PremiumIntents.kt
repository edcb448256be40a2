package premium

import android.content.Context
import android.content.Intent
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity

/** Intents to the premium screen. */
object PremiumIntents {
    /** The premium screen, opened from source (logged by the screen). */
    @JvmStatic
    fun intentFor(context: Context, source: String): Intent = PremiumPlanActivity.createIntent(context, source)
}
