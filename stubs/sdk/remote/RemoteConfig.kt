package remote

import ixvelio.app.valvotec.ValvoTecApplication
import org.json.JSONObject
import java.io.File

/**
 * Stand-in for the remote-config service, which has no server here. It serves the values of the
 * JSON object in the app's file `remote_config.json` (key to value; a value that is an object or a
 * list is served as its JSON text). A missing file or key gives "", as the service does for a key
 * it doesn't know. Tests write that file to set the config.
 */
object RemoteConfig {
    const val FILE_NAME = "remote_config.json"

    fun getString(key: String): String {
        val file = File(ValvoTecApplication.appContext.filesDir, FILE_NAME)
        if (!file.exists()) return ""
        return JSONObject(file.readText()).opt(key)?.toString() ?: ""
    }
}
