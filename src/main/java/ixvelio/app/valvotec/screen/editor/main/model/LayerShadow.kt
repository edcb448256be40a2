package ixvelio.app.valvotec.screen.editor.main.model

import android.graphics.Color
import android.os.Parcelable
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.parcelize.Parcelize

/**
 * Drop shadow of a layer. intensity is 0..100, distance is in pixels and direction is -100..100,
 * where 0 points right and 50 points down.
 */
@Parcelize
data class LayerShadow(
    val id: String,
    val intensity: Int,
    val color: Int,
    val blur: Int,
    val distance: Float,
    val direction: Float
) : Parcelable {

    val intensity255: Int
        get() = intensity * 255 / 100

    val distanceX: Float
        get() = distance * cos(Math.toRadians(direction * 1.8).toFloat())

    val distanceY: Float
        get() = distance * sin(Math.toRadians(direction * 1.8).toFloat())

    /**
     * Compares ids only, so a shadow with id "none" is None whatever its other values.
     */
    fun isNone(): Boolean = id == None.id

    companion object {
        val None = LayerShadow("none", 0, Color.BLACK, 0, 0f, 0f)
        val Right = LayerShadow("right", 50, Color.BLACK, 10, 20f, 0f)
        val BelowRight = LayerShadow("below_right", 50, Color.BLACK, 10, 20f, 25f)
        val Below = LayerShadow("below", 50, Color.BLACK, 10, 20f, 50f)
        val BelowLeft = LayerShadow("below_left", 50, Color.BLACK, 10, 20f, 75f)
    }
}
