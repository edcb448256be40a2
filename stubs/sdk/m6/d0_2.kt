package m6

import n6.b_2

/** Stand-in for Lottie's ValueParser (com.airbnb.android:lottie, not in the build): j(reader, scale) parses one value. */
interface d0_2 {
    fun j(reader: b_2, scale: Float): Any
}
