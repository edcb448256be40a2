package util

import timber.log.Timber

/** Reports an error that was caught and not rethrown, under the name of where it happened. */
object ErrorReporter {
    @JvmStatic
    fun reportError(where: String) {
        // Logs only the place, with no throwable or stack trace.
        Timber.e("Error in %s", where)
    }
}
