/*
 * Immutable description of one image layer as the editor menu shows it. It holds the image's
 * content Uri and the flags and effects the menu reads, such as lock, sample, graphic color and
 * adjustments.
 */
package ixvelio.app.valvotec.screen.editor.main.menu

import android.net.Uri

import androidx.annotation.Keep

import menuitem.EditorMenuItem

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/**
 * The defaults describe an unlocked, visible, non-sample layer with no shadow, outline or
 * adjustments.
 */
@Keep
data class EditorMenuImageItem(
    val uri: Uri,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val isSample: Boolean = false,
    val isGraphic: Boolean = false,
    val color: String? = null,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : EditorMenuItem
