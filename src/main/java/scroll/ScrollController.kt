package scroll

import animation.AnimSpec
import mutation.MutationPriority

/** Something scrollable: [scroll] runs [block] with exclusive scroll access at [priority]. */
interface ScrollController {
    suspend fun scroll(priority: MutationPriority, block: suspend Scope.() -> Unit)

    interface Scope {
        /** Animates a scroll by [value] with [spec] and gives the distance consumed. */
        suspend fun animateBy(value: Float, spec: AnimSpec): Float
    }
}
