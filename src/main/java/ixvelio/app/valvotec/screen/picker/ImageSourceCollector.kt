package ixvelio.app.valvotec.screen.picker

import androidx.compose.ui.platform.t2_2
import model.PickerImage

/**
 * Collects the flow of images of the given album into the activity.
 */
class ImageSourceCollector(
    private val activity: ImagePickerActivity,
    private val album: PickerImage
) {
    /**
     * Collects the album's image flow
     */
    suspend fun collect() {
        // The flow is looked up by the album's id, so each collector follows only the images of
        // its own album.
        val flow = activity.viewModel.loadImages(album.id)
        // Collecting suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(t2_2(activity, 4))
    }
}
