package app.editor.actions

import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem

/**
 * Swaps the image of an existing layer for a graphic shape, keeping the layer's transform and
 * marking the layer as a graphic.
 */
class ReplaceGraphicItemTask(
    private val shape: ImageGraphicShape,
    private val activity: LayerEditorActivity,
    private val item: EditorMenuImageItem
) {

    suspend fun run() {
        val ratio = activity.aspectRatio
        val layerItem = com.facebook.appevents.LayerItems.fromShape(shape, ratio, item.layerId)
        // Stops without changing anything if the layer URI can't be resolved.
        val uri = activity.viewModel.resolveUri(layerItem.uri) ?: return
        // A blank title falls back to "Graphic".
        val name = layerItem.title.takeIf { it.isNotBlank() }
        val newItem = item.copy(
            title = name ?: "Graphic",
            uri = uri,
            transformInfo = item.transformInfo,
            isGraphic = true
        )
        activity.updateLayerWithDefaults(item, newItem, true)
    }
}
