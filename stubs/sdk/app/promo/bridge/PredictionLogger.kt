package app.promo.bridge

/** Stand-in for the Facebook SDK's logger of predicted events (not served): nothing is sent. */
object PredictionLogger {
    @JvmStatic
    fun log(event: String, buttonText: String, features: FloatArray) {
    }
}
