package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.net.URL

/** Loads images. */
object ImageFetcher {
    /** Decodes the image at [uri] (content, file, a plain file path or http(s)); null when it can't be read. */
    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri): Bitmap? =
        runCatching {
            // The stream is picked by scheme; a null scheme is read as a bare file path.
            val stream = when (uri.scheme) {
                "http", "https" -> URL(uri.toString()).openStream()
                // Saved projects keep their layer images as plain file paths.
                null, "file" -> File(uri.path!!).inputStream()
                else -> context.contentResolver.openInputStream(uri)
            }
            // A null stream or undecodable data gives null, and runCatching turns any exception,
            // including a missing path, into null.
            stream?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
}
