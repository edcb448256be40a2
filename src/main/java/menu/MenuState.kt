package menu

/** Callbacks of the menu panel's height animation. */
object MenuState {
    /** Nothing to do once the panel is back at its default height. */
    val DEFAULT_STATE: () -> Unit = {}
}
