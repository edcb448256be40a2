package storage

import ixvelio.app.valvotec.ValvoTecApplication
import java.io.File

/** Files kept in the app's cache directory, named by their suffix. */
object FileStorage {

    /**
     * The system may delete cache files when storage runs low.
     */
    @JvmStatic
    fun fileForSuffix(suffix: String): File = File(ValvoTecApplication.appContext.cacheDir, suffix)
}
