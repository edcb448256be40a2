package settings

import cache.CacheSettings
import flags.SettingsFlags

/** Stand-in for Crashlytics' Settings (not served). */
class NetworkConfig(
    val expiresAtMillis: Long,
    val sessionData: CacheSettings,
    val featureFlags: SettingsFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)
