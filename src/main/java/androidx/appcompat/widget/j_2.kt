package androidx.appcompat.widget

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture

/**
 * Kind 11: once the delegate's future is done, the constraint-tracking worker's own future takes
 * its result, or a retry when the constraints stopped being met meanwhile (under the worker's lock).
 */
class j_2(
    @JvmField val kind: Int,
    @JvmField val worker: ConstraintTrackingWorker,
    @JvmField val delegateFuture: ListenableFuture<ListenableWorker.Result>
) : Runnable {
    override fun run() {
        // The flag is read and the future set under one lock, so neither changes between them.
        synchronized(worker.b) {
            if (worker.c) {
                // Constraints were lost while the delegate ran, so its result is dropped and the
                // work retried.
                worker.d.set(ListenableWorker.Result.retry())
            } else {
                // The worker's future then follows the delegate's, completing with its result or
                // failure.
                worker.d.setFuture(delegateFuture)
            }
        }
    }
}

// WorkManager 2.8.1 keeps ConstraintTrackingWorker's state private; these read it by name:
// a its parameters, b its lock, c whether constraints became unmet, d its result future,
// e its delegate.
private fun field(name: String) =
    ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }

internal val ConstraintTrackingWorker.a: WorkerParameters
    get() = field("workerParameters").get(this) as WorkerParameters

internal val ConstraintTrackingWorker.b: Any
    get() = field("lock").get(this)

internal val ConstraintTrackingWorker.c: Boolean
    get() = field("areConstraintsUnmet").getBoolean(this)

@Suppress("UNCHECKED_CAST")
internal val ConstraintTrackingWorker.d: SettableFuture<ListenableWorker.Result>
    get() = field("future").get(this) as SettableFuture<ListenableWorker.Result>

/**
 * Each access looks the field up again; a renamed field throws NoSuchFieldException.
 */
internal var ConstraintTrackingWorker.e
    get() = ListenableWorker::class.java.cast(field("delegate").get(this))
    set(value) = field("delegate").set(this, value)
