package safety

/** Stand-in for the Facebook SDK's crash shield (not served): objects that threw are marked and then skipped. */
object CrashHandler {
    private val crashing = java.util.Collections.synchronizedSet(HashSet<Any>())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        crashing.add(o)
    }
}
