package callbacks

/** A function object with no arguments. */
interface SaveRequest : () -> Any
