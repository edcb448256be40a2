package kb

import android.os.Bundle
import android.util.Log

/**
 * Stand-in for Firebase Analytics (`FirebaseAnalytics.getInstance(context).logEvent(name, params)`),
 * which the registry doesn't serve: `a()` is the shared instance and `a.zzy(name, params)` logs one
 * event. Events are written to the log only; nothing is sent anywhere.
 */
class a_2 private constructor() {
    @JvmField
    val a = EventLogger()

    class EventLogger {
        fun zzy(name: String, params: Bundle?) {
            Log.i("Analytics", "$name $params")
        }
    }

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
