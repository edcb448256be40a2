package premium

import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Turns the premium screen's backdrop to the next page every few seconds, round and round. */
class BackdropTask(
    completion: Continuation<*>?,
    private val historyItem: HistoryItem,
    private val activity: PremiumPlanActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // Waits before each turn, so the first page stays three seconds.
            delay(3000L)
            // Skipped with no pages; with 3 pages, current 2 turns back to 0.
            if (historyItem.itemCount > 0) {
                activity.binding.backdropPager.currentItem = (historyItem.current + 1) % historyItem.itemCount
            }
        }
    }
}
