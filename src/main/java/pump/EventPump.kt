package pump

import java.util.concurrent.LinkedBlockingQueue

/** Takes events from its queue, waiting while it is empty, and dispatches them one by one. */
abstract class EventPump {
    @JvmField
    val queue = Queue()

    abstract fun dispatch(item: EventItem)

    class Queue {
        private val items = LinkedBlockingQueue<EventItem>()

        // The queue is unbounded, so add never waits; remove blocks the calling thread until an
        // item arrives.
        fun add(item: EventItem) = items.add(item)

        /** The next item; waits for one. */
        fun remove(): EventItem = items.take()
    }
}
