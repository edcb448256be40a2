package sync

/**
 * kotlinx-coroutines' waiting lock request: value is the owner it asks the lock for.
 */
class CancellableWaiter(val value: Any?)
