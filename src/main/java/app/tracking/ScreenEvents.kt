package app.tracking

import android.os.Bundle
import app.data.AnalyticsScreen
import kb.a_2

/**
 * The screen-view event of a tracked screen, sent by log().
 */
class ScreenEvents private constructor(private val screen: AnalyticsScreen) {

    /**
     * Sends one "screen_view" event whose only parameter, "screen_name", holds the screen's
     * screenName.
     */
    fun log() {
        Event("screen_view", "screen_name", screen.screenName).log()
    }

    /** An analytics event with one parameter, sent by log(). */
    class Event(val name: String, private val key: String, private val value: String) {
        fun log() {
            a_2.a().a.zzy(name, Bundle().apply { putString(key, value) })
        }
    }

    /**
     * The constructor is private, so of() is the only way to get an instance.
     */
    companion object {
        @JvmStatic
        fun of(screen: AnalyticsScreen): ScreenEvents = ScreenEvents(screen)
    }
}
