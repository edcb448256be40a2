package l8

/**
 * Stand-in for the Facebook SDK's CrashShield (com.facebook.android:facebook-core, not in the
 * build): b(obj) says whether obj is switched off after a crash, a(obj, e) records a crash.
 * Nothing is ever switched off here; a recorded crash is only logged.
 */
object a_2 {
    @JvmStatic
    fun b(obj: Any): Boolean = false

    @JvmStatic
    fun a(obj: Any, e: Throwable) {
        android.util.Log.w("CrashShield", obj.javaClass.name, e)
    }
}
