package maps

/** kotlin's hashMapOf for the merged SDK code. */
object MapUtils {
    @JvmStatic
    fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)
}
