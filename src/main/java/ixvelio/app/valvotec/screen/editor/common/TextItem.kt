package ixvelio.app.valvotec.screen.editor.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Content and style of a text layer. font is the font resource for textStyle (0 regular, 1 bold,
 * 2 italic, 3 bold italic) of textFont; the colours are ARGB ints.
 */
@Parcelize
data class TextItem(
    val text: String,
    val textFont: TextFont,
    val font: Int,
    val textStyle: Int = 0,
    val textSize: Float,
    val backgroundColor: Int,
    val textColor: Int,
    val characterSpacing: Float = 0f,
    val lineSpacing: Float = 1f,
    val allCaps: Boolean = false,
    val textAlignment: Int
) : Parcelable
