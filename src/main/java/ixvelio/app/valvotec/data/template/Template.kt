package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A template or a saved project: canvas ratio, background and concepts, with the catalogue
 * fields shown on the home screen. Stored as JSON and passed to the editor as the "data" extra.
 */
@Parcelize
data class Template(
    val id: String,
    val title: String? = null,
    val titleIdName: String? = null,
    val optimizeThumbnailUrl: String? = null,
    val requiredPro: Boolean? = null,
    val shouldPickImage: Boolean? = null,
    val thumbnailTint: Boolean? = null,
    val aspectRatio: AspectRatio,
    val background: Background?,
    val concepts: List<Concept> = emptyList(),
    val timestamp: Long? = null
) : Parcelable {

    /**
     * Name of the cached thumbnail file of this template.
     */
    val cacheThumbnailName: String
        get() = "$id.png"

    /**
     * A template without a usable size asks the user for one before the editor opens.
     */
    fun needToCustomSize(): Boolean = aspectRatio.width <= 0 || aspectRatio.height <= 0

    /**
     * Only an explicit true tints the thumbnail; a null field, the default when the catalogue
     * leaves it out, counts as false.
     */
    fun isThumbnailTintValid(): Boolean = thumbnailTint == true
}
