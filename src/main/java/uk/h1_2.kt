package uk

import kotlinx.coroutines.flow.SharedFlow

/**
 * Read-only view of a shared flow.
 */
class h1_2<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
