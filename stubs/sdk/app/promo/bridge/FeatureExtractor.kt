package app.promo.bridge

import org.json.JSONObject

/**
 * Stand-in for the Facebook SDK's suggested-events feature extractor: facebook-core serves it
 * (suggestedevents.FeatureExtractor), but as a Kotlin-internal object. No features without its model rules.
 */
object FeatureExtractor {
    @JvmStatic
    fun extractFeatures(appVersion: String, viewData: JSONObject): FloatArray? = null

    @JvmStatic
    fun buildInput(buttonText: String, language: String, appVersion: String): String =
        "$buttonText | $language, $appVersion"
}
