package logging

import common.Invoker
import timber.log.Timber

/** The app's error log (through Timber). */
object Logger {
    val instance: Logger
        get() = this

    /** Logs an error that the app handled. */
    fun error(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Same as error.
     */
    fun log(throwable: Throwable) = error(throwable)

    /** A log message being built (kind 15 holds its text). */
    class Message(@JvmField val content: StringBuilder) {
        val text: StringBuilder
            get() = content
    }

    @JvmStatic
    fun createMessage(kind: Int, text: String): Message = Message(StringBuilder(text))

    @JvmStatic
    fun message(kind: Int, text: String): Message = createMessage(kind, text)

    @JvmStatic
    fun start(kind: Int, text: String): Invoker = Invoker(kind, text)

    /** The ad SDK's log: level 0 is an error, higher levels are less severe. */
    @JvmStatic
    fun log(message: String, flags: Int, level: Int, report: Boolean) {
        // Level 0 is logged as an error and any other level as debug; flags and report do not
        // change the output.
        if (level == 0) Timber.e(message) else Timber.d(message)
    }

    @JvmStatic
    fun concat(first: String, second: String?): String = first + second

    @JvmStatic
    fun warning(message: String, flags: Int, level: Int, report: Boolean) {
        // Always logged as a warning, whatever the level.
        Timber.w(message)
    }
}
