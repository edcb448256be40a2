package futures

/** A future whose state the atomic helper updates. */
interface FutureState
