package transport

/** Stand-in for Google datatransport's EventInternal (not in the build): one event to deliver. */
class EventInternal
