package state

import kotlinx.coroutines.flow.MutableStateFlow

/** A mutable state flow of the premium screen (kotlinx MutableStateFlow). */
interface StateFlow : MutableStateFlow<Any?>
