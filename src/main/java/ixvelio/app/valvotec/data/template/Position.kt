package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Saved placement of a background or concept: rotation in degrees, scale on each axis and the
 * centre as fractions of the canvas.
 */
@Parcelize
data class Position(
    val rotation360: Float,
    val sclX: Float,
    val sclY: Float,
    val center: Center
) : Parcelable
