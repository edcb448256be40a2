/*
 * Computes the max discount on Dispatchers.IO, then stores it into the view model's maxDiscount
 * flow.
 */
package app.valvotec.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncSubscriptionStateJob(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val maxDiscount = withContext(Dispatchers.IO, LoadSubscriptionJob(viewModel))
        val flow = this.viewModel.maxDiscount
        // If another writer sets, say, 5 between the read and compareAndSet, the swap fails and
        // the loop rereads 5 and retries.
        while (true) {
            val currentValue = flow.value
            if (flow.compareAndSet(currentValue, maxDiscount)) {
                return
            }
        }
    }
}
