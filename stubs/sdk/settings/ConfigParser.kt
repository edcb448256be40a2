package settings

import app.promo.bridge.InAppMessageMapper
import org.json.JSONObject

/** Stand-in for Crashlytics' SettingsJsonTransform (not served). */
interface ConfigParser {
    fun parse(appSettingsData: InAppMessageMapper, settingsJson: JSONObject): NetworkConfig
}
