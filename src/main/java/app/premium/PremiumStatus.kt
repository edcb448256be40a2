package app.premium

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.valvotec.util.isPremium
import ixvelio.app.valvotec.util.premiumPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/**
 * The premium state (isPremium) as a stream: the current value, then a new one whenever the stored
 * purchase state changes or the stored subscription runs out.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class PremiumStatus private constructor(private val preferences: SharedPreferences) {
    val data: Flow<Boolean> = callbackFlow {
        // trySend never suspends; a signal that can't be buffered is dropped.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Unit) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The first signal gives the current state before any change.
        send(Unit)
        // The listener is removed when collection stops.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.transformLatest {
        // A new preference change cancels any wait below and starts over.
        emit(isPremium())
        // Looks again when the paid period ends, until it has.
        while (preferences.getLong("SUBSCRIPTION_EXPIRED_AT", 0L) > System.currentTimeMillis()) {
            // Waits out the remaining paid time, then checks the state again.
            delay(preferences.getLong("SUBSCRIPTION_EXPIRED_AT", 0L) - System.currentTimeMillis())
            emit(isPremium())
        }
    }.distinctUntilChanged()

    companion object {
        @JvmStatic
        fun from(context: Context): PremiumStatus = PremiumStatus(premiumPreferences(context))
    }
}
