/*
 * Holds one background layer's editor state (a color string or an image Uri, plus title, id,
 * transform, lock, visibility, shadow and outline) as a parcelable data class, so it can be copied
 * with changes and passed between components.
 */
package ixvelio.app.valvotec.screen.editor.main.menu

import android.net.Uri
import android.os.Parcelable

import androidx.annotation.Keep

import menuitem.EditorMenuItem

import kotlinx.parcelize.Parcelize

import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/**
 * Parcelize generates the Parcelable code from the constructor properties, and Keep stops
 * shrinking tools from removing or renaming the class.
 */
@Parcelize
@Keep
data class EditorMenuBackgroundItem(
    val color: String? = null,
    val uri: Uri? = null,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None
) : EditorMenuItem, Parcelable {

    /**
     * A background layer always reports no adjustments.
     */
    override val adjusts: List<LayerAdjust>
        get() = emptyList()

    /**
     * Never reported as a sample.
     */
    override val isSample: Boolean
        get() = false
}
