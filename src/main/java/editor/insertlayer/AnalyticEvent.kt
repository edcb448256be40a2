package editor.insertlayer

import android.os.Bundle
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.ktx.analytics

/** Analytics event names of the insert/replace sheet. */
object AnalyticEvent {
    const val KEY_EDITOR_INSERT_REPLACE_CLICK = "KEY_EDITOR_INSERT_REPLACE_CLICK"
}

/** Logs [name] with [params] to analytics. */
fun logEvent(name: String, params: Bundle) {
    // Logs through the default Firebase app, which must be set up first.
    Firebase.analytics.logEvent(name, params)
}
