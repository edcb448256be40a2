package media

import android.content.Context
import android.provider.MediaStore
import model.PickerImage

/**
 * The device's image albums (MediaStore buckets), newest album first.
 */
class ImageSource(private val context: Context) {

    /** Blocking MediaStore query; callers run it on the IO dispatcher. */
    fun loadAlbums(): List<PickerImage> {
        // Insertion order is kept, so with rows newest first each album sits where its newest
        // image falls.
        val albums = LinkedHashMap<String, PickerImage>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // Rows without a bucket id belong to no album and are skipped.
                val id = cursor.getString(idColumn) ?: continue
                // Only the first, newest row of a bucket names the album; a null name becomes "".
                if (!albums.containsKey(id)) {
                    albums[id] = PickerImage(id, cursor.getString(nameColumn) ?: "")
                }
            }
        }
        return albums.values.toList()
    }
}
