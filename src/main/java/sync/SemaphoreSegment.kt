package sync

/**
 * kotlinx-coroutines' semaphore segment: one link of the waiters' queue, numbered by id and
 * chained to the previous link.
 */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, pointers: Int) {
    /**
     * Starts at the given count and is atomic, so threads change it without locking.
     */
    val pointers = java.util.concurrent.atomic.AtomicInteger(pointers)
}
