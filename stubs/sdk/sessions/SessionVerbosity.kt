package sessions

import com.google.protobuf.EnumLite

/** Stand-in for Firebase Performance's SessionVerbosity proto enum (not served). */
enum class SessionVerbosity(val number: Int) : EnumLite {
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): SessionVerbosity? = entries.firstOrNull { it.number == number }
    }
}
