package app.valvotec.store

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore

/**
 * MediaStore entries for images the app exports.
 */
object ImageRepository {

    /**
     * Name (the current time in milliseconds), type and dates of a new image in [format].
     */
    @JvmStatic
    fun createContentValues(format: Bitmap.CompressFormat): ContentValues {
        // One timestamp feeds the name and both dates, so they agree.
        val now = System.currentTimeMillis()
        val isPng = format == Bitmap.CompressFormat.PNG
        return ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, now.toString() + if (isPng) ".png" else ".jpg")
            put(MediaStore.Images.Media.MIME_TYPE, if (isPng) "image/png" else "image/jpeg")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds: now = 12345678 gives 12345
            // here.
            put(MediaStore.Images.Media.DATE_ADDED, now / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, now)
        }
    }
}
