package ixvelio.app.valvotec.data.editor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A graphic or collection image that can be inserted as a layer or set as the background.
 */
@Parcelize
data class ImageGraphicShape(
    val id: String,
    val path: String,
    val width: Int,
    val height: Int
) : Parcelable
