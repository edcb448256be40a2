package ixvelio.app.valvotec.screen.editor.main.menu.sub

import menuitem.EditorMenuItem
import utils.copyWith

/**
 * A copy of the layer flipped or turned: a changed flip mirrors the scale on that axis, a changed
 * quarter-turn count sets the rotation to that many quarter turns.
 */
fun EditorMenuItem.copy(
    flipHorizontal: Boolean = transformInfo.flipHorizontal,
    flipVertical: Boolean = transformInfo.flipVertical,
    rotatePer90: Int = transformInfo.rotatePer90
): EditorMenuItem {
    // Unchanged arguments keep their value. A new quarter-turn count replaces any finer rotation:
    // 5 gives 90 degrees, and -1 gives -90.
    val info = transformInfo
    return copyWith(
        transformInfo = info.copy(
            scaleX = if (flipHorizontal == info.flipHorizontal) info.scaleX else -info.scaleX,
            scaleY = if (flipVertical == info.flipVertical) info.scaleY else -info.scaleY,
            rotation = if (rotatePer90 == info.rotatePer90) info.rotation else (rotatePer90 % 4) * 90f
        )
    )
}
