package utils

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import menuitem.EditorMenuItem

/**
 * A copy of the layer with the given outline, shadow or transform; the others stay.
 */
fun EditorMenuItem.copyWith(
    outline: LayerOutline = this.outline,
    shadow: LayerShadow = this.shadow,
    transformInfo: LayerTransformInfo = this.transformInfo
): EditorMenuItem = when (this) {
    is EditorMenuImageItem -> copy(outline = outline, shadow = shadow, transformInfo = transformInfo)
    is EditorMenuTextItem -> copy(outline = outline, shadow = shadow, transformInfo = transformInfo)
    is EditorMenuBackgroundItem -> copy(outline = outline, shadow = shadow, transformInfo = transformInfo)
    else -> this
}
