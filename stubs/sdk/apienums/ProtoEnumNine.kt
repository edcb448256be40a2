package apienums

import com.google.protobuf.EnumLite

/** Stand-in for a Firebase proto enum (not served): forNumber(n) gives the value numbered n, or null. */
enum class ProtoEnumNine(val number: Int) : EnumLite {
    UNSPECIFIED(0);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): ProtoEnumNine? = entries.firstOrNull { it.number == number }
    }
}
