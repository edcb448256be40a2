package transport

/** Stand-in for Google datatransport's TransportContext (transport-runtime, not in the build): the backend an event goes to. */
class TransportContext(val backendName: String)
