package errorstate

/**
 * An error a screen reports, as the popup that shows it: a title and an optional body, both string
 * resources.
 */
interface ErrorState {
    /**
     * Both title and body are string resource ids, and either may be null.
     */
    val title: Int?

    fun body(): Int?
}
