package picker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.DexterActivity
import ixvelio.app.valvotec.screen.picker.ImagePickerActivity
import items.AlbumItemModel
import items.ImageItemModel
import items.PermissionItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's media store: two albums, newest image first. */
    class MediaStoreRows : ContentProvider() {
        // _id, bucket_id, bucket_display_name, date_added
        private val rows = listOf(
            arrayOf<Any>(13L, "1", "Camera", 300L),
            arrayOf<Any>(21L, "2", "Screenshots", 250L),
            arrayOf<Any>(12L, "1", "Camera", 200L),
            arrayOf<Any>(22L, "2", "Screenshots", 150L),
            arrayOf<Any>(11L, "1", "Camera", 100L),
        )
        private val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED)

        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            // The selection args carry the bucket id, and single() requires exactly one; with no
            // args every row matches.
            val bucket = args?.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.single()
            val offset = args?.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
            val limit = args?.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE
            val cols = projection ?: columns
            val cursor = MatrixCursor(cols)
            // The bucket filter runs before offset and limit, so paging counts only the chosen
            // album's rows. Columns are found by name, so any projection order works; a column
            // outside `columns` gives index -1 and throws.
            rows.filter { bucket == null || it[1] == bucket }.drop(offset).take(limit)
                .forEach { row -> cursor.addRow(cols.map { row[columns.indexOf(it)] }) }
            return cursor
        }

        // Only selectionArgs are kept: selection text and sortOrder are dropped, so rows keep the
        // list order, newest first.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            query(uri, projection, Bundle().apply {
                putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            }, null)

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun image(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

    /**
     * Thirty rounds of idling plus a 20 ms sleep (about 600 ms) give background loads time to post
     * their results.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun launch(): ImagePickerActivity {
        // Registered under "media", the MediaStore authority, so queries for MediaStore URIs reach
        // these rows.
        Robolectric.buildContentProvider(MediaStoreRows::class.java).create("media")
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(app, ImagePickerActivity::class.java)).setup().get()
        settle()
        return activity
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out; 1080x1920 is a fixed
     * screen size.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun imagesShown(activity: ImagePickerActivity) =
        activity.imagePickerController.adapter.copyOfModels.filterIsInstance<ImageItemModel>().map { it.uri }

    @Test
    fun listsTheAlbumsAndReturnsTheTappedImageOfTheChosenAlbum() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launch()
        val albums = activity.albumPickerController.adapter.copyOfModels.map { (it as AlbumItemModel).album.name }
        assertEquals(listOf("Camera", "Screenshots"), albums)
        assertEquals("Camera", activity.binding.tvAlbumName.text.toString())
        // The Camera album opens first, with its images newest first: 13 (300), 12 (200), 11
        // (100).
        assertEquals(listOf(image(13), image(12), image(11)), imagesShown(activity))

        // Open the album list and choose the other album: only its images show.
        activity.binding.tvAlbumName.performClick()
        activity.binding.rvAlbums.layOut()
        // Child 1 is the second album, Screenshots.
        activity.binding.rvAlbums.getChildAt(1).performClick()
        settle()
        assertEquals("Screenshots", activity.binding.tvAlbumName.text.toString())
        assertEquals(listOf(image(21), image(22)), imagesShown(activity))

        // Tiles: camera, then the images; the tap returns that image.
        val grid = activity.binding.rvImages
        grid.layOut()
        // Child 0 is the camera tile, so child 2 is the second image, 22 (added at 150).
        grid.getChildAt(2).performClick()
        settle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(image(22), shadowOf(activity).resultIntent.data)
    }

    @Test
    fun aDeniedPermissionShowsThePermissionTile() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launch()
        // Dexter asks from its own screen; the user denies there.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        // One denied result for each requested permission, so the array length matches.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle()
        val models = activity.imagePickerController.adapter.copyOfModels
        // After denial there is exactly one permission tile, no images and no albums.
        assertEquals(1, models.filterIsInstance<PermissionItemModel>().size)
        assertEquals(0, models.filterIsInstance<ImageItemModel>().size)
        assertEquals(0, activity.albumPickerController.adapter.copyOfModels.size)
    }
}
