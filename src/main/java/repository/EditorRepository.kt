package repository

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editor's storage: the app context and the folder the template assets are cached in.
 */
class EditorRepository(val context: Context) {

    /** Makes sure the template cache folder exists before the editor writes into it. */
    suspend fun load() {
        // Runs on the IO dispatcher; mkdirs does nothing when the folder already exists.
        withContext(Dispatchers.IO) {
            File(context.filesDir, "images/template_cache").mkdirs()
        }
    }
}
