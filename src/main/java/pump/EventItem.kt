package pump

/** One queued event of an event pump. */
open class EventItem
