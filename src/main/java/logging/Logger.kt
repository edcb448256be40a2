package logging

import timber.log.Timber

/** The app's error log (through Timber). */
class Logger private constructor() {

    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        @JvmStatic
        val instance = Logger()
    }
}
