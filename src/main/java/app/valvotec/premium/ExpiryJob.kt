package app.valvotec.premium

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits until the stored subscription expiry, then refreshes the purchases. */
class ExpiryJob(
    private val delayMillis: Long,
    private val viewModel: PremiumViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A zero or negative delay returns at once, so an expiry that has already passed refreshes
        // immediately.
        delay(delayMillis)
        viewModel.refresh()
    }
}
