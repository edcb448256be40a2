package callback

/** Hands payloads on for the object it was made for (target); sent keeps what it sent, in order. */
open class Relay(@JvmField val target: Any?) : Runnable {
    @JvmField
    val sent: MutableList<String> = ArrayList()

    open fun send(payload: String) {
        // Locked, so sends from several threads each land once, in arrival order.
        synchronized(sent) { sent.add(payload) }
    }

    override fun run() {
    }
}
