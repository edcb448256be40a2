package logging

import timber.log.Timber

/** Logs an error that the app handled. */
object Logger {
    fun error(error: Throwable) {
        Timber.e(error)
    }
}
