package uk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Flow that runs block for each collector.
 */
class m_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
