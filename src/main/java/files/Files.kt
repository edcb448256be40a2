package files

import java.io.File

/** True when [path] is a file on this device. */
fun isLocalPath(path: String?): Boolean = path != null && File(path).exists()
