package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection

import ixvelio.app.valvotec.data.editor.ImageGraphicCategory
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.buildGraphicModels

/** The background image cells of the items. */
class CollectionCategoryEpoxyController : BaseListEpoxyController<ImageGraphicCategory>() {

    /**
     * Builds the shared graphic cells, one per item in list order, tapped through the callback.
     */
    override fun buildModels() = buildGraphicModels(this)
}
