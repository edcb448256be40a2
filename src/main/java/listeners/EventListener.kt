package listeners

/** Receives a request's events. */
interface EventListener
