package app.promo.bridge

/**
 * Stand-in for the Facebook SDK's logger of predicted events: facebook-core serves it, but only as
 * the private ViewOnClickListener.Companion.processPredictedResult/sendPredictedResult. Nothing is sent.
 */
object PredictionLogger {
    @JvmStatic
    fun log(event: String, buttonText: String, features: FloatArray) {
    }
}
