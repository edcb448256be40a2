package app.valvotec.store

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.repository.SubscriptionRepository
import concurrency.runInScope

/**
 * Acknowledges the unacknowledged [purchases]. For every purchase that was
 * acknowledged, [DeviceIdSubmitter] is started with its first product id; if
 * any was acknowledged, [RestorePurchasesBlock] runs afterwards. Finally the
 * pending flag is cleared and [purchases] are emitted to the repository.
 */
class PurchaseAcknowledger(
    private val repository: SubscriptionRepository,
    private val purchases: List<Purchase>
) {
    suspend fun execute() {
        var anyAcknowledged = false

        val stateFlow = this.repository.hasPendingPurchases
        // True when any purchase is unacknowledged, before any acknowledgement is attempted.
        stateFlow.update { purchases.any { !it.isAcknowledged } }

        val unacknowledged = purchases.filter { !it.isAcknowledged }
        for (purchase in unacknowledged) {
            val token = purchase.purchaseToken
            val repository = this.repository
            // Each acknowledgement is awaited on IO before the next starts.
            val acknowledged = withContext(Dispatchers.IO, AcknowledgePurchase(token, repository))
            if (acknowledged) {
                anyAcknowledged = true
                // A purchase without products submits an empty product id.
                val productId = purchase.products.firstOrNull() ?: ""
                val scope = repository.scope
                // Launched in the repository scope and not awaited, so it may still run after
                // execute returns.
                scope.launch(Dispatchers.IO, block = DeviceIdSubmitter(productId, repository))
            }
        }

        if (anyAcknowledged) {
            // Runs once, however many purchases were acknowledged.
            runInScope(RestorePurchasesBlock(this.repository))
        }

        // Cleared even when some acknowledgements failed.
        this.repository.hasPendingPurchases.update { false }
        // Emits the list as received, with acknowledgement states read before this run.
        this.repository.purchases.emit(this.purchases)
    }
}
