package scroll

/** A scroll bar's visibility state; 0 is hidden. */
open class ScrollController {
    var state: Int = 0
        private set

    open fun setState(state: Int) {
        this.state = state
    }
}
