package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A flow derived from another; kind 7 passes each value on only when it differs from the last one.
 */
class FlowTransform<T>(private val upstream: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            // Compared by equals, so an equal value is dropped even when it is a new object.
            7 -> upstream.distinctUntilChanged().collect(collector)
            else -> upstream.collect(collector)
        }
    }
}
