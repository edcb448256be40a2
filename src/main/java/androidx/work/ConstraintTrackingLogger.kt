package androidx.work

/**
 * WorkManager's Logger (Logger.get()) under the constraint-tracking worker's tag; the call sites
 * pass no message text, so debug and error log the tag alone with the tag alone.
 */
class ConstraintTrackingLogger private constructor(private val logger: Logger) {
    fun debug(vararg causes: Throwable) {
        // Only the first cause is logged; with none, no throwable is passed.
        if (causes.isEmpty()) logger.debug(TAG, "") else logger.debug(TAG, "", causes[0])
    }

    /**
     * Errors carry no cause.
     */
    fun error() = logger.error(TAG, "")

    companion object {
        private const val TAG = "WM-ConstraintTrkngWrkr"

        @JvmStatic
        fun get(): ConstraintTrackingLogger = ConstraintTrackingLogger(Logger.get())
    }
}
