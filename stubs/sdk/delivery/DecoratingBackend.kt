package delivery

import transport.EventInternal

/** Stand-in for Google datatransport's backend, which adds its own fields to an event (not in the build). */
fun interface DecoratingBackend {
    fun decorate(event: EventInternal): EventInternal
}
