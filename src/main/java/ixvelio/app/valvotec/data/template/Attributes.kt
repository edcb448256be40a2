package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Values of one effect; each effect type fills only its own fields (shadow: intensity, color,
 * blur, distance, direction; outline: size, color, blur; adjustments: intensity; color: color).
 */
@Parcelize
data class Attributes(
    val intensity: @RawValue Number? = null,
    val color: String? = null,
    val blur: Int? = null,
    val distance: Float? = null,
    val direction: Float? = null,
    val size: Float? = null
) : Parcelable
