package logging

import timber.log.Timber

/** The app's error log (through Timber). */
object Logger {
    val instance: Logger
        get() = this

    /** Logs an error that the app handled. */
    fun error(error: Throwable) {
        Timber.e(error)
    }

    fun log(throwable: Throwable) = error(throwable)
}
