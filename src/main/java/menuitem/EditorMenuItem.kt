package menuitem

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/**
 * A layer of the editor (background, image or text), as the preview, the layer list and the
 * menus see it.
 */
interface EditorMenuItem {
    val title: String
    /**
     * Read-only here; implementations decide how these values change.
     */
    val layerId: Int
    val transformInfo: LayerTransformInfo
    val isLocked: Boolean
    val isShow: Boolean
    val shadow: LayerShadow
    val outline: LayerOutline
    val isSample: Boolean
    /**
     * The layer's adjustments, in the order the list holds them.
     */
    val adjusts: List<LayerAdjust>
}
