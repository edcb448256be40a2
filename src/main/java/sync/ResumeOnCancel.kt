/*
 * A one-argument callback that, when invoked with a cancellation cause, resumes the owner with the
 * waiter's value. For any kind other than KIND_DEFAULT it first stores that value through the
 * owner's updater.
 */
package sync

class ResumeOnCancel(
    val owner: SemaphoreOwner,
    val waiter: CancellableWaiter,
    val kind: Int
) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) = onCancel(cause)

    /**
     * The cause e is not read; only kind picks the branch.
     */
    fun onCancel(e: Throwable?) {
        when (kind) {
            KIND_DEFAULT -> owner.resume(waiter.value)

            else -> {
                // store the waiter's owner before releasing
                SemaphoreOwner.updater.set(owner, waiter.value)
                owner.resume(waiter.value)
            }

        }
    }

    companion object {
        const val KIND_DEFAULT = 0

    }

}
