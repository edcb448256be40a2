package views

import android.app.Activity
import android.view.View

/** Stand-in for the Facebook SDK's ViewHierarchy helper (not served): an activity's root view. */
object BundleUtils {
    @JvmStatic
    fun findRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
