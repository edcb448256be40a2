package ixvelio.app.valvotec.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import model.PickerImage

/**
 * Runs the image loading block for an album against the activity.
 */
class ImageLoadingTask(
    private val activity: ImagePickerActivity,
    private val album: PickerImage
) {
    /**
     * Executes the image loading task for the album
     */
    suspend fun load() {
        // Suspends the caller for the duration of this call, with the activity and album passed to
        // the launcher.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, AlbumLoadLauncher(activity, album, null) as suspend CoroutineScope.() -> Unit)
    }
}
