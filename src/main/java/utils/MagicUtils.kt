package utils

import android.os.SystemClock
import android.view.View
import ixvelio.app.valvotec.ValvoTecApplication
import java.io.File

/** View and file helpers: a click listener that drops repeated taps, and files in the app cache. */
object MagicUtils {

    private const val SAFE_CLICK_INTERVAL_MS = 500L

    /** Sets [listener] on [view]; a tap within 500 ms of the last handled one is ignored. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, listener: View.OnClickListener) {
        // Each call gets its own last-click time, so the guard works per view, not across views.
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime counts from boot, so changes to the wall clock do not affect the
            // interval.
            if (now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
                lastClickTime = now
                listener.onClick(it)
            }
        }
    }

    /** The file [name] in the app's cache directory. */
    @JvmStatic
    fun getCacheFile(name: String): File = File(ValvoTecApplication.appContext.cacheDir, name)
}
