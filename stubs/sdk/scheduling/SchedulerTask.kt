package scheduling

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

/** Stand-in for Google datatransport's store-the-event step (a private lambda of transport-runtime's DefaultScheduler); nothing is persisted. */
class SchedulerTask(val scheduler: TransportScheduler, val context: TransportContext, val event: EventInternal, val kind: Int) : Runnable {
    override fun run() {
    }
}
