package d8

/**
 * Stand-in for the Facebook SDK's ModelManager (com.facebook.android:facebook-core, not in the
 * build): f(task, dense, texts) runs the task's on-device model. No model is shipped here, so
 * there is never a prediction (null), which callers read as "none".
 */
object f_2 {
    @JvmStatic
    fun f(task: c_2, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
