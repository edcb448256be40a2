package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Template background: an image with its position, or a colour such as "#ffffff".
 */
@Parcelize
data class Background(
    val image: Image? = null,
    val position: Position? = null,
    val color: String? = null,
    val label: String? = null,
    val id: String? = null
) : Parcelable
