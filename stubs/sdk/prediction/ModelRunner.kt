package prediction

/** Stand-in for the Facebook SDK's on-device model runner (not served): no model is downloaded, so nothing is predicted. */
object ModelRunner {
    @JvmStatic
    fun predict(type: ModelType, features: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
