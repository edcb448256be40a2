package ixvelio.app.valvotec.data.editor.stock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A stock photo: full-size url, preview url for the list, and its author.
 */
@Parcelize
data class StockPhotoItem(
    val id: String,
    val url: String? = null,
    val previewUrl: String? = null,
    val user: User? = null
) : Parcelable
