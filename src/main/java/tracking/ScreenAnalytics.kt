package tracking

import app.tracking.ScreenEvents

/** The template category screen, for analytics. */
object ScreenAnalytics : TrackingScreen {
    /**
     * The screen name this object reports as an AnalyticsScreen.
     */
    override val screenName = "TEMPLATE_CATEGORY"

    fun trackScreenView() {
        ScreenEvents.of(this).log()
    }
}
