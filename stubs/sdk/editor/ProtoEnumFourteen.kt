package editor

import com.google.protobuf.EnumLite

/** Stand-in for a Firebase proto enum (not served): forNumber(n) gives the value numbered n, or null. */
enum class ProtoEnumFourteen(val number: Int) : EnumLite {
    UNSPECIFIED(0);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): ProtoEnumFourteen? = entries.firstOrNull { it.number == number }
    }
}
