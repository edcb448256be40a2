package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Store helpers. */
object ActivityHelper {

    /** Opens this app's listing in the Play Store app, or on the web without it. */
    @JvmStatic
    fun openStore(activity: Activity) {
        val id = activity.packageName
        try {
            // market: links are handled by a store app. With none installed, startActivity throws
            // and the web listing opens instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
