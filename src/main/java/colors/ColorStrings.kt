package colors

import android.graphics.Color

/** Colour strings of templates ("#rrggbb" or "#aarrggbb"): check and parse. */
object ColorStrings {
    /**
     * Null, blank or unparsable strings give false instead of throwing.
     */
    @JvmStatic
    fun isValidColor(color: String?): Boolean =
        !color.isNullOrBlank() && runCatching { Color.parseColor(color) }.isSuccess

    /**
     * Throws IllegalArgumentException on bad input, so check isValidColor first.
     */
    @JvmStatic
    fun parseColor(color: String?): Int = Color.parseColor(color)
}
