package ixvelio.app.valvotec.screen.picker

import androidx.compose.ui.platform.t2_2
import model.PickerImage

/**
 * Collects the flow of images for the given image source into the activity.
 */
class ImageSourceCollector(
    private val activity: ImagePickerActivity,
    private val imageSource: PickerImage
) {
    /**
     * Collects the image source flow
     */
    suspend fun collect() {
        // The flow is looked up by the source's id, so each collector follows only the images of
        // its own source.
        val flow = activity.viewModel.loadImages(imageSource.id)
        // Collecting suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(t2_2(activity, 4))
    }
}
