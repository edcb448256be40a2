package prediction

import com.facebook.appevents.ml.ModelManager

/**
 * Hands on to the Facebook SDK's on-device model runner (facebook-core's ModelManager.predict).
 * Its models are only fetched once the SDK is initialised, so until then nothing is predicted (null).
 */
object ModelRunner {
    @JvmStatic
    fun predict(type: ModelType, features: Array<FloatArray>, texts: Array<String>): Array<String>? =
        ModelManager.predict(type, features, texts)
}
