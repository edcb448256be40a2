package futures

/** A future's waiting-thread list node. */
interface WaiterNode
