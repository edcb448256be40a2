package scheduling

import transport.EventInternal
import transport.TransportContext

/** Stand-in for Google datatransport's store-the-event step (not in the build); nothing is persisted. */
class SchedulerTask(val scheduler: TransportScheduler, val context: TransportContext, val event: EventInternal, val kind: Int) : Runnable {
    override fun run() {
    }
}
