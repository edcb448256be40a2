package eg

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared flow factory; e marks "no initial value" for sharing.
 */
object g_2 {
    /**
     * Compared by identity, so it never equals a real value, null included.
     */
    @JvmField
    val e: Any = Any()

    @JvmStatic
    fun <T> a(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<T> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
}
