package app.valvotec.store

import kotlinx.coroutines.launch
import ixvelio.app.valvotec.repository.SubscriptionRepository
import timber.log.Timber

/**
 * Connects the billing client and, when that succeeds, launches
 * [SubscriptionSync] and [SubscriptionRestore] in the repository scope.
 * Failures are reported.
 */
class SubscriptionRefresher(private val repository: SubscriptionRepository) {

    suspend fun refresh() {
        val repository = this.repository
        // Catches failures from connecting and from launching; failures inside the launched jobs
        // surface in the scope, not here.
        runCatching {
            // Neither job starts when the connection reports false.
            if (repository.connectBillingClient()) {
                val scope = repository.scope
                scope.launch(block = SubscriptionSync(repository))
                scope.launch(block = SubscriptionRestore(repository))
            }
        }.exceptionOrNull()?.let { throwable ->
            Timber.e(throwable)
        }
    }
}
