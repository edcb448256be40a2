package androidx.emoji2.text

import ads.web.JsonObject

/** The ad SDK's heartbeat settings; a() is the interval in ms (five minutes unless set). */
class y_2(private val settings: JsonObject) {
    fun a(): Long = settings.json.optLong("heartbeat_interval", 300000L)
}
