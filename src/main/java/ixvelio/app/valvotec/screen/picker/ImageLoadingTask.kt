package ixvelio.app.valvotec.screen.picker

import media.PickerImage

/**
 * Runs the image loading block for an image source against the activity.
 */
class ImageLoadingTask(
    private val activity: ImagePickerActivity,
    private val imageSource: PickerImage
) {
    /**
     * Executes the image loading task for the image source
     */
    suspend fun load() {
        // Suspends the caller for the duration of this call, with the activity and image source
        // passed to the launcher.
        com.bumptech.glide.d_2.K(activity, AlbumLoadLauncher(activity, imageSource))
    }
}
