/*
 * Gathers the device ID, country, timestamp and build details. It digests them with MD5 and sends
 * them with the digest through DeviceRegistration inside safeApiCall. Any Exception thrown along
 * the way is logged and not passed on to the caller.
 */
package app.valvotec.store

import android.content.Context
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import network.safeApiCall
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.repository.SubscriptionRepository
import timber.log.Timber

internal class DeviceIdSubmitter(private val clientId: String, private val repository: SubscriptionRepository) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val deviceId = Settings.Secure.getString(
                repository.context.contentResolver,
                "android_id"
            )

            val langTag = ValvoTecApplication.appContext
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getString("COUNTRY_CODE", null)

            // A country code saved in the "snap_edit" preferences takes precedence over the
            // default locale's country.
            val country = langTag ?: Locale.getDefault().country
            // Whole seconds since the Unix epoch, matching the value that goes into both the
            // digest and the request.
            val timestamp = System.currentTimeMillis() / 1000
            val phoneName = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            val version = "3.5.6"

            // MD5 over the pipe-joined registration fields, sent along as a check value
            val hashString = "$deviceId|android|$clientId|$country|$timestamp|$phoneName|$osVersion|$version"
            val bytes = MessageDigest.getInstance("MD5").digest(hashString.toByteArray(Charsets.UTF_8))
            // BigInteger with signum 1 reads the digest as positive but drops leading zero bytes,
            // so a digest starting 0x0A prints only 31 hex digits; padding restores 32.
            val hashCode = BigInteger(1, bytes).toString(16).padStart(32, '0')

            // The call's result is discarded, and this path always reports paid as 0.
            safeApiCall(
                DeviceRegistration(
                    repository, deviceId, clientId, country, timestamp,
                    phoneName, osVersion, version, paid = 0, hashCode
                )
            )
        } catch (e: Exception) {
            Timber.tag("LogService")
            Timber.e(e, "Unable to submit acknowledgePurchase")
            Timber.e(e)
        }
    }
}
