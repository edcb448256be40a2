package history

import tracking.TrackingScreen

/** The home screen, for analytics. */
object HomeScreenAnalytics : TrackingScreen {
    /**
     * Renaming this changes the name analytics records for the home screen.
     */
    override val screenName = "HOMEPAGE"
}
