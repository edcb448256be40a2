package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import ixvelio.app.valvotec.repository.SubscriptionRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends one connection attempt: clears the repository's connecting flag and resumes the waiting
 * connect with whether the billing service answered OK.
 */
class BillingConnectionListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val repository: SubscriptionRepository,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        finish(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onBillingServiceDisconnected() {
        finish(false)
    }

    private fun finish(connected: Boolean) {
        // Cleared on every outcome, including a disconnect after a successful setup.
        repository.connectingFlag.value = false
        // One listener can hear setup and later a disconnect; a second resume would throw, so only
        // the first outcome resumes, and a cancelled wait is skipped.
        if (continuation.isActive) {
            continuation.resume(connected)
        }
    }
}
