package strings

/** String checks of the layer render code. */
object StringChecks {

    /** True when the string has a non-blank character. */
    @JvmStatic
    fun hasContent(value: String?): Boolean = !value.isNullOrBlank()
}
