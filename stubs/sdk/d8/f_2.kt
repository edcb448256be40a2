package d8

import com.facebook.appevents.ml.ModelManager

/**
 * The Facebook SDK's ModelManager: f(task, dense, texts) hands on to facebook-core's
 * ModelManager.predict, which runs the task's on-device model. Models are only fetched once the
 * SDK is initialised, so until then there is no prediction (null), which callers read as "none".
 */
object f_2 {
    @JvmStatic
    fun f(task: c_2, dense: Array<FloatArray>, texts: Array<String>): Array<String>? =
        ModelManager.predict(task, dense, texts)
}
