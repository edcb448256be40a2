package media

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages the images of one album from [albumSource]; the key is the offset of the page's first image.
 */
class AlbumImagePagingSource(
    private val albumSource: AlbumSource,
    private val albumId: String
) : PagingSource<Int, Uri>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Uri> {
        // The first load has no key and starts at the first image.
        val offset = params.key ?: 0
        return try {
            val images = withContext(Dispatchers.IO) {
                // Reads the images on the IO dispatcher, off the main thread.
                albumSource.loadImages(albumId, offset, params.loadSize)
            }
            // Pages go forward only. A short page ends paging: with loadSize 30 at offset 60, 12
            // images give no next key, while 30 images give 90.
            LoadResult.Page(
                data = images,
                prevKey = null,
                nextKey = if (images.size < params.loadSize) null else offset + images.size
            )
        } catch (e: SecurityException) {
            LoadResult.Error(e)
        }
    }

    /**
     * There is no refresh key, so a refresh starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Uri>): Int? = null
}
