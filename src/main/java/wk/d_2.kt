package wk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine scope over a fixed context.
 */
class d_2(override val coroutineContext: CoroutineContext) : CoroutineScope
