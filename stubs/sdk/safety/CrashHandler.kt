package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Hands on to the Facebook SDK's crash shield (facebook-core's CrashShieldHandler): objects that
 * threw are marked and then skipped. The shield only marks while it is enabled, which the SDK
 * does on its own start-up.
 */
object CrashHandler {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, o)
    }
}
