package loader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import imaging.LayerRender

/** Loads an image Uri (file, content or http) into a bitmap; null when it fails. */
object BitmapLoader {
    /**
     * Suspends for the whole load. Callers must handle null, because failures come back as null
     * rather than as an exception.
     */
    suspend fun load(context: Context, uri: Uri): Bitmap? = LayerRender.loadBitmap(context, uri)
}
