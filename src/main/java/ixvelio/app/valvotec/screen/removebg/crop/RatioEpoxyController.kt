package ixvelio.app.valvotec.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController

/** The crop screen's ratio list; it has no ratio rows yet. */
class RatioEpoxyController : EpoxyController() {
    /**
     * Adds no models, so the list stays empty.
     */
    override fun buildModels() {
    }
}
