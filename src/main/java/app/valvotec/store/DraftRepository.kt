package app.valvotec.store

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import image.ImageFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Caches template images under the app's files directory.
 */
class DraftRepository(
    application: Application,
    private val bitmapWriter: BitmapWriter
) {

    private val context: Context = application

    /** Cache directory, relative to the files dir. */
    private val cacheDir = "images/template_cache/"

    /**
     * Returns [uri] when it already points into the cache directory for [url].
     * Otherwise loads the image and writes it there as a PNG, returning the new
     * uri. Makes two attempts, waiting a second after a failed load, and
     * returns null when both fail.
     */
    suspend fun resolveCachedUri(uri: Uri, url: String): Uri? {
        // Two attempts in total; the loop returns early on an already cached uri or a successful
        // write.
        for (attempt in 0 until 2) {
            // Passing true here also creates this url's directory, so a later write has a folder
            // to go into.
            if (uri.toString().contains(this.getCacheDir(url, true))) {
                return uri
            }
            val bitmap = ImageFetcher.loadBitmap(this.bitmapWriter.context, uri)
            if (bitmap != null) {
                val cacheFile = cacheFile(url)
                val file = cacheFile.path
                val written = bitmapWriter.write(bitmap, file, Bitmap.CompressFormat.PNG)
                if (written != null) {
                    return written
                }
            } else {
                // Only a failed load waits before the next attempt; a failed write retries at
                // once.
                delay(1000L)
            }
        }

        // Reached when both attempts fail to load or to write.
        return null
    }

    suspend fun fetchImage(source: String, url: String): Result<Any?> =
        withContext(Dispatchers.IO, FetchImageTask(this, source, url))

    /** Destination file used when caching a downloaded image for [url]. */
    fun cacheFile(url: String) = File(this.getCacheDir(url, true) + "temp_" + System.currentTimeMillis() + ".png")

    fun getCacheRoot(): String = context.filesDir.absolutePath + "/" + cacheDir

    /**
     * Returns the on-disk cache directory for [url]. Creates the cache root
     * (and the per-url directory, when [create] is true) if they do not exist yet.
     */
    fun getCacheDir(url: String, create: Boolean): String {
        val root = this.getCacheRoot()
        val rootFile = File(root)
        if (!rootFile.exists()) {
            // The root is made with its missing parents first, so the per-url directory below
            // has a parent to go into.
            rootFile.mkdirs()
        }

        // The url becomes one path segment under the cache root.
        val cacheDir = context.filesDir.absolutePath + "/" + this.cacheDir + url + "/"
        val cacheDirectory = File(cacheDir)
        if (!cacheDirectory.exists() && create) {
            cacheDirectory.mkdir()
        }

        return cacheDir
    }

    /** Keeps the ids of the templates that have drafts, one a line, in the cache root. */
    fun saveTemplateIds(templateIds: List<String>) {
        File(getCacheRoot()).mkdirs()
        File(getCacheRoot(), "template_ids.txt").writeText(templateIds.joinToString("\n"))
    }

    /** Copies the cached images of template [fromId] to a new template [toId]. */
    fun duplicate(fromId: String, toId: String): Result<File> = runCatching {
        val source = File(getCacheDir(fromId, false))
        val target = File(getCacheDir(toId, false))
        if (source.exists()) source.copyRecursively(target, overwrite = true) else target.mkdirs()
        target
    }

    /** Deletes the cached images of template [templateId]. */
    fun delete(templateId: String): Boolean = File(getCacheDir(templateId, false)).deleteRecursively()
}
