package tracking

import android.os.Bundle
import analytics.Analytics

/** The removing-background dialog's analytics events. */
object RemovingBackgroundEvents {

    fun logClickRetry() {
        Analytics.get().logEvent("REMOVE_BG_CLICK_RETRY", Bundle())
    }

    /** The event for the dialog being shown, logged when the runnable runs. */
    fun logShowDialog(): Runnable = Runnable {
        // Nothing is logged until the caller runs it, and each run logs one more event.
        Analytics.get().logEvent("REMOVE_BG_SHOW_DIALOG", Bundle())
    }
}
