package ixvelio.app.valvotec.screen.editor.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Placement of a layer: rotation in degrees, scale (negative when mirrored), centre as fractions
 * of the canvas, and the layer width against the canvas width it was measured on.
 */
@Parcelize
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = 1,
    val aspectWidth: Int = 1
) : Parcelable {

    /**
     * A mirrored axis is stored as a negative scale: scaleX -1.5 is flipped horizontally at one
     * and a half times size. A zero scale counts as unflipped.
     */
    val flipHorizontal: Boolean
        get() = scaleX < 0f

    val flipVertical: Boolean
        get() = scaleY < 0f

    /**
     * Whole quarter turns in the rotation.
     */
    val rotatePer90: Int
        get() = (rotation / 90f).toInt()
}
