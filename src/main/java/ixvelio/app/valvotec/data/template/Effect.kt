package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One effect of a concept, such as "outline", "shadow", "color", "flip_horizontal" or an
 * adjustment id.
 */
@Parcelize
data class Effect(
    val type: String,
    val attributes: Attributes? = null
) : Parcelable
