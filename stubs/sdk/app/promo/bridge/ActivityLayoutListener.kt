package app.promo.bridge

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the Facebook SDK's automatic-matching layout observer (not served): tracks one activity's layouts. */
class ActivityLayoutListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    val activityRef = WeakReference(activity)
    val listening = AtomicBoolean(false)
    var layouts = 0
        private set

    fun startTracking() {
        layouts = 0
    }

    override fun onGlobalLayout() {
        layouts++
    }

    companion object {
        @JvmField
        val listeners = HashMap<Int, ActivityLayoutListener>()
    }
}
