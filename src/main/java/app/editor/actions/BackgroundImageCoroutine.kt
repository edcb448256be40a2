/*
 * Replaces the canvas background with an image by resolving the picked Uri, then swapping the
 * background layer for a copy of itself that points at that image, and finally reporting the
 * change to the view model.
 */
package app.editor.actions

import android.net.Uri
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

class BackgroundImageCoroutine(
    val activity: LayerEditorActivity,
    val uri: Uri
) {
    
    suspend fun run() {
        activity.viewModel.setLoading(false)
        // A null resolution ends the run with no layer change and no updateChanges call, although
        // loading has already been set to false above.
        val resolvedUri = activity.viewModel.resolveUri(uri) ?: return

        val updated = activity.layerController.getBackgroundItem()

        // Clearing color and resetting transformInfo to a default LayerTransformInfo keeps the old
        // background's fill and placement from carrying over to the image.
        activity.updateLayerView(
            activity.createBackgroundItem(),
            updated.copy(color = null, transformInfo = LayerTransformInfo(), uri = resolvedUri),
            true,
            true
        )

        activity.viewModel.updateChanges()
    }
}
