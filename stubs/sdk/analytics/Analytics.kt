package analytics

import android.os.Bundle

/**
 * Stand-in for Firebase Analytics, which the registry doesn't serve. Logged events are kept in
 * memory (name and parameters, in order) instead of being sent; reset() clears them, as
 * resetAnalyticsData clears the stored analytics data.
 */
class Analytics private constructor() {

    val events = mutableListOf<Pair<String, Bundle>>()

    /** The SDK's analytics object as the Java API calls it; zzy logs an event. */
    @JvmField
    val firebaseAnalytics = FirebaseAnalytics(this)

    class FirebaseAnalytics(private val owner: Analytics) {
        fun zzy(name: String, params: Bundle) {
            owner.logEvent(name, params)
        }
    }

    fun logEvent(name: String, params: Bundle) {
        synchronized(events) { events.add(name to params) }
    }

    /** The same object under the SDK's obfuscated field name (`getInstance().a.zzy(name, params)`). */
    @JvmField
    val a: FirebaseAnalytics = firebaseAnalytics

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun get(): Analytics = instance

        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun reset() {
            synchronized(instance.events) { instance.events.clear() }
        }
    }
}
