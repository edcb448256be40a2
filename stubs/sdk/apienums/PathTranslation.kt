package apienums

import com.google.protobuf.EnumLite

/** Stand-in for google common protos' BackendRule.PathTranslation (not served): forNumber(n) gives the value numbered n, or null. */
enum class PathTranslation(val number: Int) : EnumLite {
    PATH_TRANSLATION_UNSPECIFIED(0),
    CONSTANT_ADDRESS(1),
    APPEND_PATH_TO_ADDRESS(2);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): PathTranslation? = entries.firstOrNull { it.number == number }
    }
}
