package androidx.lifecycle

/**
 * LiveData under its obfuscated name: a is its data lock, f its pending posted value, k the
 * not-set marker and f(value) sets the value on the main thread.
 */
open class f0_2 : MutableLiveData<Any?>() {
    @JvmField
    val a: Any = mDataLock

    var f: Any?
        get() = mPendingData
        set(value) {
            mPendingData = value
        }

    fun f(value: Any?) = setValue(value)

    companion object {
        @JvmField
        val k: Any = LiveData.NOT_SET
    }
}
