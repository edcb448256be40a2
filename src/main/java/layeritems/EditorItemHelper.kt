package layeritems

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import layercopy.copyWith
import menuitem.EditorMenuItem

/**
 * Layer helpers of the layer menus.
 */
object EditorItemHelper {

    /**
     * Only the lock changes and every other property is carried over. Items other than image, text
     * and background come back unchanged, lock included.
     */
    fun copyWithLock(item: EditorMenuItem, locked: Boolean): EditorMenuItem = item.copyWith(locked = locked)

    /** The asset type logged for a layer: background, graphic, image or text. */
    fun assetType(item: EditorMenuItem): String = when (item) {
        is EditorMenuBackgroundItem -> "background"
        is EditorMenuImageItem -> if (item.isGraphic) "graphic" else "image"
        is EditorMenuTextItem -> "text"
        else -> "layer"
    }
}
