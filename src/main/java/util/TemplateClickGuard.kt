package util

import android.os.SystemClock
import android.view.View

/**
 * Click guard of the template feed: a click within 500 ms of the last handled one is dropped;
 * clearCache forgets the last click.
 */
object TemplateClickGuard {
    /**
     * Shared by every view this guards, so a click on one view blocks clicks on others for 500 ms.
     */
    private var lastClickAt = 0L

    @JvmStatic
    fun clearCache() {
        lastClickAt = 0L
    }

    @JvmStatic
    fun onClick(view: View, action: (Any?) -> Unit) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickAt >= 500L) {
                lastClickAt = now
                action(it)
            }
        }
    }
}
