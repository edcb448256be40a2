package navigation

import android.content.Context
import android.content.Intent

/**
 * The premium plan screen's intent; [fromRemoveBackground] marks it as opened because background
 * removal needs a subscription.
 */
fun createIntent(context: Context, fromRemoveBackground: Boolean): Intent =
    Intent().setClassName(context, "ixvelio.app.valvotec.screen.premium.PremiumPlanActivity")
        .putExtra("source", if (fromRemoveBackground) "remove_background" else "")
