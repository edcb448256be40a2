package scroll

/** The axis a container scrolls along. */
enum class ScrollAxis {
    /**
     * Reordering these entries changes ordinal() and the order of values().
     */
    Vertical,
    Horizontal,
}
