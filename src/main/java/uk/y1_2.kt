package uk

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Mutable state flow; h is compareAndSet.
 */
class y1_2<T>(value: T) : MutableStateFlow<T> by MutableStateFlow(value) {
    fun h(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
