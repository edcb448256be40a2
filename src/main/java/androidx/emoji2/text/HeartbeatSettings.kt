package androidx.emoji2.text

import ads.web.JsonObject

/** The ad SDK's heartbeat settings; intervalMillis() is the interval (five minutes unless set). */
class HeartbeatSettings(private val settings: JsonObject) {
    /**
     * A missing or unreadable value gives 300000 ms.
     */
    fun intervalMillis(): Long = settings.json.optLong("heartbeat_interval", 300000L)
}
