package n6

/**
 * Stand-in for Lottie's JsonReader (com.airbnb.android:lottie, not in the build): r() is the next
 * token number, m() the next number, k() whether the current array or object has more, v() skips a
 * value.
 */
interface b_2 {
    fun r(): Int
    fun m(): Double
    fun k(): Boolean
    fun v()
}
