package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An image asset of a template with its pixel size. The path is stored as saved; the editor and
 * the renderer load it through originPath and optimizeHomePreviewPath.
 */
@Parcelize
data class Image(
    val path: String? = null,
    val width: @RawValue Number = 0,
    val height: @RawValue Number = 0
) : Parcelable {

    /**
     * Both paths return path unchanged, so a null path gives null to the editor and to the home
     * preview alike.
     */
    val originPath: String?
        get() = path

    val optimizeHomePreviewPath: String?
        get() = path
}
