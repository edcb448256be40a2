package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic

import ixvelio.app.valvotec.data.editor.ImageGraphicCategory

/** The graphic cells of the items. */
class GraphicEpoxyController : BaseListEpoxyController<ImageGraphicCategory>() {

    /**
     * Builds the same graphic cells as GraphicCategoryEpoxyController.
     */
    override fun buildModels() = buildGraphicModels(this)
}
