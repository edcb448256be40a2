package androidx.work

/**
 * WorkManager's Logger (Logger.get()) under the constraint-tracking worker's tag; the call sites
 * pass no message text, so p logs at debug level and q at error level with the tag alone.
 */
class t_2 private constructor(private val logger: Logger) {
    fun p(vararg causes: Throwable) {
        if (causes.isEmpty()) logger.debug(TAG, "") else logger.debug(TAG, "", causes[0])
    }

    fun q() = logger.error(TAG, "")

    companion object {
        private const val TAG = "WM-ConstraintTrkngWrkr"

        @JvmStatic
        fun t(): t_2 = t_2(Logger.get())
    }
}
