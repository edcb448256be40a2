package app.valvotec.premium

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tuples.Pair

/**
 * Launched by PremiumViewModel.onPurchaseResult with the purchase and plan pair before the purchase
 * details are stored; it does nothing.
 */
class PurchaseResultJob(
    private val result: Pair<*, *>?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns at once, so it never holds up storing the purchase details.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
