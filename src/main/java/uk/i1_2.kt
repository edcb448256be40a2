package uk

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of a state flow.
 */
class i1_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
