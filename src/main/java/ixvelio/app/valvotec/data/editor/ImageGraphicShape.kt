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
) : Parcelable {

    /**
     * Where the image loads from for a canvas of width x height: a URL with the size asked as
     * w/h query parameters, or a bundled asset.
     */
    fun getResizePath(width: Int, height: Int): String =
        if (path.contains("://")) "$path?w=$width&h=$height" else "file:///android_asset/$path"
}
