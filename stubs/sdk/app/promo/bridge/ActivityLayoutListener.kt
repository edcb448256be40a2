package app.promo.bridge

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the Facebook SDK's suggested-events layout observer (facebook-core's
 * suggestedevents.ViewObserver): served, but its constructor, observer map, tracking flag and
 * startTracking are private, and its callers here use them directly. Tracks one activity's layouts.
 */
class ActivityLayoutListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    val activityRef = WeakReference(activity)
    val listening = AtomicBoolean(false)
    var layouts = 0
        private set

    fun startTracking() {
        // Attaches to no view tree, unlike Facebook's startTracking.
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
