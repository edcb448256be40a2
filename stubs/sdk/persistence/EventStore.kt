package persistence

/** Stand-in for Google datatransport's event store guard (transport-runtime's SynchronizationGuard takes a CriticalSection, not a Runnable): runs a task under its lock. */
class EventStore {
    @Synchronized
    fun runCriticalSection(task: Runnable) = task.run()
}
