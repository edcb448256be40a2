package androidx.lifecycle

/**
 * A LiveData whose posting internals are open: its data lock, its pending posted value and the
 * not-set marker.
 */
open class PendingValueLiveData : MutableLiveData<Any?>() {
    @JvmField
    val dataLock: Any = mDataLock

    /**
     * Read and write under dataLock, as LiveData's own posting does.
     */
    var pendingData: Any?
        get() = mPendingData
        set(value) {
            mPendingData = value
        }

    companion object {
        @JvmField
        val NOT_SET: Any = LiveData.NOT_SET
    }
}
