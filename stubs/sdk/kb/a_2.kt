package kb

import android.os.Bundle
import analytics.Analytics

/**
 * Stand-in for Firebase Analytics (`FirebaseAnalytics.getInstance(context).logEvent(name, params)`),
 * which the registry doesn't serve: `a()` is the shared instance and `a.zzy(name, params)` logs one
 * event, kept by the analytics stand-in [Analytics]; nothing is sent anywhere.
 */
class a_2 private constructor() {
    @JvmField
    val a = EventLogger()

    class EventLogger {
        fun zzy(name: String, params: Bundle?) {
            Analytics.get().logEvent(name, params ?: Bundle())
        }
    }

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
