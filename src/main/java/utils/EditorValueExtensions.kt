package utils

/** The number as a Float, kept within min..max. */
fun Number.clampToRange(min: Float, max: Float): Float = toFloat().coerceIn(min, max)

/** The colour as "#RRGGBB", the form the colour strip uses. */
fun Int.toHexColor(): String = String.format("#%06X", 0xFFFFFF and this)
