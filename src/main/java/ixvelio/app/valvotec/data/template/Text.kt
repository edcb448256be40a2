package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Text concept content and style; width is the text box width in template pixels and the colours
 * are hex strings.
 */
@Parcelize
data class Text(
    val content: String,
    val width: @RawValue Number,
    val font: Font,
    val textSize: Float,
    val backgroundColor: String,
    val textColor: String,
    val characterSpacing: Float,
    val lineSpacing: Float,
    val all_caps: Boolean,
    val textAlignment: Int
) : Parcelable
