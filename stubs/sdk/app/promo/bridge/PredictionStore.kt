package app.promo.bridge

/** Stand-in for the Facebook SDK's store of predicted events per view path (not served). */
object PredictionStore {
    val saved = HashMap<String, String>()

    @JvmStatic
    fun save(pathId: String, event: String) {
        saved[pathId] = event
    }
}
