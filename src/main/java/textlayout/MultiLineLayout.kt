package textlayout

/** Laid-out text made of lines (each a [LineEntry]). */
interface MultiLineLayout {
    /**
     * Typed Any?, so callers cast each entry to LineEntry themselves.
     */
    val lines: List<Any?>
}
