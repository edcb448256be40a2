package h0

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * How an upstream flow is shared: its extra buffer capacity, what happens on overflow, and the
 * context it runs in.
 */
class SharingConfig(
    @JvmField val upstream: Flow<*>,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext,
)
