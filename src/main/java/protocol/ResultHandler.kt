package protocol

/** Handles a result. */
interface ResultHandler
