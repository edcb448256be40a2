package app.promo.bridge

/**
 * Stand-in for the Facebook SDK's store of predicted events per view path: facebook-core serves it
 * (suggestedevents.PredictionHistoryManager), but as a Kotlin-internal object.
 */
object PredictionStore {
    val saved = HashMap<String, String>()

    @JvmStatic
    fun save(pathId: String, event: String) {
        // Kept in memory only.
        saved[pathId] = event
    }
}
