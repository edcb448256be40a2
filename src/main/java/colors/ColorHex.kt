package colors

/** The colour as #AARRGGBB. */
fun Int.toColorHex(): String = String.format("#%08X", this)
