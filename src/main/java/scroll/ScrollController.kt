package scroll

import animation.AnimSpec
import mutation.MutationPriority

/**
 * Something scrollable: [scroll] runs [block] with exclusive scroll access at [priority]. A scroll
 * bar's hide step sets its visibility state through [setState] (0 is hidden).
 */
interface ScrollController {
    suspend fun scroll(priority: MutationPriority, block: suspend Scope.() -> Unit)

    /**
     * Only state 0 has a stated meaning: the scroll bar is hidden.
     */
    fun setState(state: Int)

    interface Scope {
        /** Animates a scroll by [value] with [spec] and gives the distance consumed. */
        suspend fun animateBy(value: Float, spec: AnimSpec): Float
    }
}
