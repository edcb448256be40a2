package fileutil

import java.io.File

/** Whether a file exists at [path]. */
fun fileExists(path: String): Boolean? = File(path).exists()
