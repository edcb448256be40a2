package loader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import imaging.LazyState

/** Loads an image Uri (file, content or http) into a bitmap; null when it fails. */
object BitmapLoader {
    suspend fun load(context: Context, uri: Uri): Bitmap? = LazyState.loadBitmap(context, uri)
}
