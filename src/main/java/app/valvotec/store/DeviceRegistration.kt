/*
 * Forwards the prepared registration fields to the repository listener's registerDevice. It
 * inserts the fixed platform string "android" as the second argument and returns whatever that
 * call returns.
 */
package app.valvotec.store

import ixvelio.app.valvotec.repository.SubscriptionRepository

internal class DeviceRegistration(
    private val repository: SubscriptionRepository,
    private val deviceId: String,
    private val clientId: String,
    private val country: String,
    private val timestamp: Long,
    private val phoneName: String,
    private val osVersion: String,
    private val version: String,
    private val paid: Int,
    private val hashCode: String
) : suspend () -> Any? {
    override suspend fun invoke() = repository.listener
        .registerDevice(
            deviceId, "android", clientId, country,
            timestamp, phoneName, osVersion, version, paid, hashCode
        )
}
