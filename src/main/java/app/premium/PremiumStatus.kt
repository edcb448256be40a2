package app.premium

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.valvotec.util.isPremium
import ixvelio.app.valvotec.util.premiumPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The premium state as a stream: the current value, then a new one whenever the stored purchase state changes. */
class PremiumStatus private constructor(private val preferences: SharedPreferences) {
    val data: Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(isPremium()) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(isPremium())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    companion object {
        @JvmStatic
        fun from(context: Context): PremiumStatus = PremiumStatus(premiumPreferences(context))
    }
}
