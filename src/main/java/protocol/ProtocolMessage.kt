package protocol

/** A protocol message. */
interface ProtocolMessage
