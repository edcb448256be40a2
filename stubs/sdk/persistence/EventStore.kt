package persistence

/** Stand-in for Google datatransport's event store guard (not in the build): runs a task under its lock. */
class EventStore {
    @Synchronized
    fun runCriticalSection(task: Runnable) = task.run()
}
