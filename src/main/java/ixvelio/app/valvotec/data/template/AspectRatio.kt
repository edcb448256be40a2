package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Template canvas size in pixels, for example 1080 x 1920.
 */
@Parcelize
data class AspectRatio(
    val width: Int,
    val height: Int
) : Parcelable {

    /** Width over height, for example 0.5625 for 1080 x 1920. */
    val ratio: Float
        get() = width.toFloat() / height
}
