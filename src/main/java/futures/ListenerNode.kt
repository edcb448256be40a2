package futures

/** A future's listener list node. */
interface ListenerNode
