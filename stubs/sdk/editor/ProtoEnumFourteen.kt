package editor

import com.google.protobuf.u6_2

/** Stand-in for a Firebase proto enum (not served): forNumber(n) gives the value numbered n, or null. */
enum class ProtoEnumFourteen(val number: Int) : u6_2 {
    UNSPECIFIED(0);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): ProtoEnumFourteen? = entries.firstOrNull { it.number == number }
    }
}
