package editor

import com.google.protobuf.EnumLite

/** Stand-in for a Firebase proto enum (merged under this name) (not served): forNumber(n) gives the value numbered n, or null. */
enum class EditorViewModel(val number: Int) : EnumLite {
    UNSPECIFIED(0);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): EditorViewModel? = entries.firstOrNull { it.number == number }
    }
}
