package so

import timber.log.Timber

/**
 * Error logger; a is the shared instance.
 */
class c_2 {
    fun g(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        @JvmField
        val a = c_2()
    }
}
