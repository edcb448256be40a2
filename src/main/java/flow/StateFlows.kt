package flow

import kotlinx.coroutines.flow.MutableStateFlow
import state.StateStore

/**
 * Delegates every flow member to a fresh MutableStateFlow made per call.
 */
object StateFlows {

    /** A StateStore over a new MutableStateFlow holding [value]. */
    @JvmStatic
    fun mutableStateFlow(value: Any?): StateStore =
        object : StateStore, MutableStateFlow<Any?> by MutableStateFlow(value) {}
}
