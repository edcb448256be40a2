package l8

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's CrashShield: b(obj) says whether obj is switched off after a crash, a(obj, e)
 * records a crash. Both hand on to facebook-core's CrashShieldHandler, which only switches
 * objects off while it is enabled (the SDK enables it on its own start-up).
 */
object a_2 {
    @JvmStatic
    fun b(obj: Any): Boolean = CrashShieldHandler.isObjectCrashing(obj)

    @JvmStatic
    fun a(obj: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, obj)
    }
}
