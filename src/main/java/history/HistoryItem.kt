package history

import tracking.TrackingScreen

/** The home screen, for analytics. */
object HistoryItem : TrackingScreen {
    override val screenName = "HOMEPAGE"
}
