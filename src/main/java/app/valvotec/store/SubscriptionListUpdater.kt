package app.valvotec.store

import com.android.billingclient.api.Purchase
import ixvelio.app.valvotec.repository.SubscriptionRepository

/**
 * Writes the latest purchase list into the subscription repository's
 * purchases flow, defaulting to an empty list when none was supplied.
 */
class SubscriptionListUpdater(
    private val repository: SubscriptionRepository,
    private val items: List<Purchase>?
) {
    suspend fun update() {
        val repository = this.repository
        val purchasesFlow = repository.purchases
        // A null list is emitted as an empty one, so collectors always receive a list.
        purchasesFlow.emit(items ?: emptyList())
    }
}
