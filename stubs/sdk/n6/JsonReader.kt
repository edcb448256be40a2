package n6

/**
 * Stand-in for Lottie's JsonReader (com.airbnb.android:lottie, not in the build): peek() is the next
 * token number, nextDouble() the next number, hasNext() whether the current array or object has
 * more, skipValue() skips a value.
 */
interface JsonReader {
    /**
     * Lottie's peek() returns a Token enum; this stub returns an int, which JsonTokenNames names.
     */
    fun peek(): Int
    fun nextDouble(): Double
    fun hasNext(): Boolean
    fun skipValue()
}
