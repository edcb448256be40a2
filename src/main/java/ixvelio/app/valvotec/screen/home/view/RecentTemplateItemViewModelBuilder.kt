package ixvelio.app.valvotec.screen.home.view

import com.airbnb.epoxy.EpoxyController

/** Adds a recent-project cell model, set up by [modelInitializer], to the controller. */
inline fun EpoxyController.recentTemplateItem(modelInitializer: RecentTemplateItemViewModel.() -> Unit) {
    // Epoxy's add throws if the initializer left the model without an id.
    add(RecentTemplateItemViewModel().apply(modelInitializer))
}
