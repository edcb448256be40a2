package ixvelio.app.valvotec.screen.editor.resize

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.valvotec.data.template.Template

/**
 * The size tiles of the resize screen, in a horizontal row; a tap on a tile goes to [callback].
 */
class ResizeController : EpoxyController() {

    var items: List<Template> = emptyList()
        set(value) {
            field = value
            // Every assignment rebuilds all tiles, even with an equal list.
            requestModelBuild()
        }

    /** Id of the tile drawn as selected. */
    var selectedId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var callback: ((Template) -> Unit)? = null

    override fun buildModels() {
        items.forEach { template ->
            ResizeAspectItemModel().apply {
                // The template id is the model id, so ids must be unique across items.
                id(template.id)
                item(template)
                gridCol("4.5")
                maxDimension = "1:1"
                // A null selectedId selects no tile.
                itemSelected = template.id == selectedId
                // The callback is read at tap time, so one set after the build still gets taps.
                clickListener = android.view.View.OnClickListener { callback?.invoke(template) }
            }.addTo(this)
        }
    }
}
