package ixvelio.app.valvotec.screen.editor.main.menu

import androidx.annotation.Keep

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.common.TextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import menuitem.EditorMenuItem

/**
 * A text layer: its text and style, and the layer state shared with the other layers. The title
 * is the text itself.
 */
@Keep
data class EditorMenuTextItem(
    override val layerId: Int,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val isSample: Boolean = false,
    val filters: List<LayerAdjust> = emptyList()
) : EditorMenuItem {

    /**
     * The layer list shows the text itself, so an empty text gives a row without a title.
     */
    override val title: String
        get() = textItem.text

    /**
     * adjusts is the filters list, under the name all layers share.
     */
    override val adjusts: List<LayerAdjust>
        get() = filters
}
