package n1

/** Stand-in for Lottie's JsonReader token names (com.airbnb.android:lottie, not in the build): nameOf(token) names a token number. */
object JsonTokenNames {
    private val names = arrayOf(
        "BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME", "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"
    )

    @JvmStatic
    fun nameOf(token: Int): String = names.getOrNull(token - 1) ?: "null"
}
