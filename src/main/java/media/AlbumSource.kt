package media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

/**
 * The images of one album (MediaStore bucket), newest first, a page at a time.
 */
class AlbumSource(private val context: Context) {

    /** Blocking MediaStore query for [limit] image Uris of [albumId] from [offset]. */
    fun loadImages(albumId: String, offset: Int, limit: Int): List<Uri> {
        // The bucket id is bound as a selection argument rather than joined into the SQL text.
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = MediaStore.Images.Media.BUCKET_ID + " = ?"
        val selectionArgs = arrayOf(albumId)
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        // On R and later, paging goes in query-arg bundle keys; older releases get LIMIT and
        // OFFSET appended to the sort order string.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val args = Bundle().apply {
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
                putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, limit)
                putInt(android.content.ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            context.contentResolver.query(collection, projection, args, null)
        } else {
            context.contentResolver.query(
                collection, projection, selection, selectionArgs, "$sortOrder LIMIT $limit OFFSET $offset"
            )
        }
        val images = ArrayList<Uri>()
        // A null cursor gives an empty list, not an error.
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (it.moveToNext()) {
                // Each Uri is the images collection with the row's _ID appended, so id 42 gives
                // the collection Uri ending in /42.
                images.add(ContentUris.withAppendedId(collection, it.getLong(idColumn)))
            }
        }
        return images
    }
}
