package sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * kotlinx-coroutines' mutex: owner holds whoever has the lock; resume(value) releases the lock
 * held by value, as a cancelled waiter's handler does.
 */
class SemaphoreOwner {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun resume(value: Any?) {
        // Clears owner only while it still holds value; a release for anyone else leaves the
        // current owner untouched.
        updater.compareAndSet(this, value, null)
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<SemaphoreOwner, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreOwner::class.java, Any::class.java, "owner")
    }
}
