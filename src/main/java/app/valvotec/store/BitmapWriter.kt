package app.valvotec.store

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** Writes bitmaps to files. */
class BitmapWriter(val context: Context) {
    /** Writes [bitmap] to [path] in [format]; the file's Uri, or null when writing fails. */
    fun write(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): Uri? =
        runCatching {
            val file = File(path)
            // Missing parent directories are created; if that fails, opening the stream throws and
            // runCatching returns null.
            file.parentFile?.mkdirs()
            // Quality is 100; PNG is lossless and ignores it.
            val written = file.outputStream().use { bitmap.compress(format, 100, it) }
            if (written) Uri.fromFile(file) else null
        }.getOrNull()
}
