/*
 * Feeds each flow value to a callback; repeatOnLifecycle cancels collection whenever the owner
 * drops below minState and starts a fresh one on return, and collect() suspends until the
 * lifecycle is destroyed.
 */
package app.valvotec.subscription

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val block: (Any?) -> Unit
) {
    suspend fun collect() {
        // Collects only while the owner's lifecycle is at least in minState
        owner.lifecycle.repeatOnLifecycle(minState) {
            flow.collect {
                block(it)
            }
        }
    }
}
