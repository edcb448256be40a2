package app.valvotec.subscription

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p_2
import com.bumptech.glide.d_2
import streams.ValueStream

/**
 * Forwards every value emitted by flow to block, in emission order, inside the caller's coroutine.
 */
class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val minState: p_2,
    private val flow: ValueStream<Any?>,
    private val block: (Any?) -> Unit
) {
    suspend fun collect() {
        // Collects only while the owner's lifecycle is at least in minState
        d_2.J(owner.lifecycle, minState) {
            flow.collect {
                block(it)
            }
        }
    }
}
