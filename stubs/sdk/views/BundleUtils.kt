package views

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

/** Hands on to the Facebook SDK's root-view lookup (facebook-core's AppEventUtility.getRootView): an activity's root view. */
object BundleUtils {
    @JvmStatic
    fun findRootView(activity: Activity?): View? = AppEventUtility.getRootView(activity)
}
