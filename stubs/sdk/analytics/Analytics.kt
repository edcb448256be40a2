package analytics

import android.os.Bundle

/**
 * Stand-in for Firebase Analytics, which the registry doesn't serve. Logged events are kept in
 * memory (name and parameters, in order) instead of being sent; reset() clears them, as
 * resetAnalyticsData clears the stored analytics data.
 */
class Analytics private constructor() {

    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        synchronized(events) { events.add(name to params) }
    }

    /** The Firebase call shape `getInstance().a.zzy(name, params)`: the same as logEvent. */
    @JvmField
    val a: Analytics = this

    fun zzy(name: String, params: Bundle) = logEvent(name, params)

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
