package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Centre of a placed layer as fractions of the canvas width and height.
 */
@Parcelize
data class Center(
    val x: Float,
    val y: Float
) : Parcelable
