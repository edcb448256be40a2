package flow

import kotlinx.coroutines.flow.MutableStateFlow
import state.StateFlow

/** MutableStateFlow(initial) as a state.StateFlow. */
object FlowKt {
    /**
     * Each call wraps a new MutableStateFlow, so two results share no state.
     */
    @JvmStatic
    fun mutableStateFlow(initial: Any?): StateFlow =
        object : StateFlow, MutableStateFlow<Any?> by MutableStateFlow(initial) {}
}
