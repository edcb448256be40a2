package ai

/** A function object with no arguments and no result. */
interface SaveRequest : () -> Unit
