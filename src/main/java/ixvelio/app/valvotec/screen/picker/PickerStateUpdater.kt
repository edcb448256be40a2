package ixvelio.app.valvotec.screen.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Updates the picker state with the loaded image sources.
 */
class PickerStateUpdater(
    private val viewModel: ImagePickerViewModel
) {
    /**
     * Loads the image sources and selects the first one in the UI state
     */
    suspend fun update() {
        // Album loading runs on the IO dispatcher so the storage query does not block the caller's
        // thread.
        val images = withContext(Dispatchers.IO) {
            viewModel.imageSource.loadAlbums()
        }
        val selectedAlbum = images.firstOrNull()
        // The whole UI state is replaced, so any earlier album list and selection are discarded.
        viewModel.uiState.update {
            ImagePickerUiModel(images, selectedAlbum)
        }
    }
}
