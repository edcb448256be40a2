package h0

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * How an upstream flow is shared: a extra buffer capacity, b upstream, c overflow, d context.
 */
class d_2(
    @JvmField val b: Flow<*>,
    @JvmField val a: Int,
    @JvmField val c: BufferOverflow,
    @JvmField val d: CoroutineContext,
)
