package screens

import tracking.TrackingScreen

/** The template feed shown with a new cutout, for analytics. */
object HomeTemplateScreen : TrackingScreen {
    /**
     * This name is what analytics records; renaming it changes the reported screen.
     */
    override val screenName = "HOME_TEMPLATE"
}
