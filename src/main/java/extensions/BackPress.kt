package extensions

import backpress.BackPressHelper

/** The event of a back click. */
fun BackPressHelper.clickBackEvent(): BackPressHelper.Event = event("LAYER_EDITOR_CLICK_BACK")
