package app.data

import app.tracking.ScreenEvents

/**
 * A screen's analytics: its name, and the click events of its template list.
 */
interface AnalyticsScreen {
    val screenName: String

    /**
     * Event names come from screenName, e.g. "HOME" gives "HOME_CLICK_TEMPLATE".
     */
    fun onTemplateClick(id: String): ScreenEvents.Event =
        ScreenEvents.Event("${screenName}_CLICK_TEMPLATE", "template_id", id)

    /**
     * See-all and more clicks both key on the category id.
     */
    fun onSeeAllClick(id: String): ScreenEvents.Event =
        ScreenEvents.Event("${screenName}_CLICK_SEE_ALL", "category_id", id)

    fun onMoreClick(id: String): ScreenEvents.Event =
        ScreenEvents.Event("${screenName}_CLICK_MORE", "category_id", id)
}
