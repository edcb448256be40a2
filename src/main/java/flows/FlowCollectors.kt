package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow collection with a given collector. */
object FlowCollectors {
    /**
     * Suspends until the flow completes; an endless flow never returns.
     */
    suspend fun <T> collectWith(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
