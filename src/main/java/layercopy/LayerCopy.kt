package layercopy

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import menuitem.EditorMenuItem

/**
 * A copy of the layer with each non-null argument replacing its value; the background has no
 * adjustments, so filters leave it unchanged.
 */
fun EditorMenuItem.copyWith(
    locked: Boolean? = null,
    visible: Boolean? = null,
    shadow: LayerShadow? = null,
    outline: LayerOutline? = null,
    transformInfo: LayerTransformInfo? = null,
    filters: List<*>? = null
): EditorMenuItem {
    // The cast is unchecked, so a list of other types fails only later, when an element is read as
    // a LayerAdjust.
    @Suppress("UNCHECKED_CAST")
    val adjusts = (filters as List<LayerAdjust>?) ?: this.adjusts
    // A null argument keeps the current value. Text layers take the adjustments as filters, and
    // backgrounds ignore them. Any other item type comes back as the same instance, with no
    // argument applied.
    return when (this) {
        is EditorMenuImageItem -> copy(
            isLocked = locked ?: isLocked,
            isShow = visible ?: isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo,
            adjusts = adjusts
        )
        is EditorMenuTextItem -> copy(
            isLocked = locked ?: isLocked,
            isShow = visible ?: isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo,
            filters = adjusts
        )
        is EditorMenuBackgroundItem -> copy(
            isLocked = locked ?: isLocked,
            isShow = visible ?: isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo
        )
        else -> this
    }
}
