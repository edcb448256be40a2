package yl

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import wk.d_2

/**
 * Coroutine scope factory.
 */
object a_2 {
    @JvmStatic
    fun b(context: CoroutineContext): d_2 = d_2(CoroutineScope(context).coroutineContext)
}
