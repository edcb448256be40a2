package m6

import n6.JsonReader

/** Stand-in for Lottie's ValueParser (com.airbnb.android:lottie, not in the build): parse(reader, scale) parses one value. */
interface ValueParser {
    fun parse(reader: JsonReader, scale: Float): Any
}
