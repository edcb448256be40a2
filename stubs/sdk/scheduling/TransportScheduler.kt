package scheduling

import java.util.logging.Logger

/** Stand-in for Google datatransport's DefaultScheduler (transport-runtime keeps these private): its backends by name and its store guard. */
class TransportScheduler(val backendRegistry: Map<String, Any>, val guard: Any) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("TransportScheduler")
    }
}
