package backpress

import kb.a_2
import android.os.Bundle

/**
 * Analytics events of the back button.
 */
object BackPressHelper {

    fun event(name: String): Event = Event(name)

    /** An analytics event, sent by log(). */
    class Event(val name: String) {
        fun log() {
            // The event carries no parameters.
            a_2.a().a.zzy(name, Bundle())
        }
    }
}
