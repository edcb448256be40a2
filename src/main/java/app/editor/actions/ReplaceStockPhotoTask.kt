/*
 * Builds a layer item from the stock photo sized for the editor's aspect ratio and resolves its
 * URI. It then updates the layer with a copy of the existing item.
 */
package app.editor.actions

import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem

/**
 * Swaps a layer's image for a stock photo, keeping the transform and marking the layer as not a
 * graphic.
 */
class ReplaceStockPhotoTask(
    private val stockItem: StockPhotoItem,
    private val activity: LayerEditorActivity,
    private val item: EditorMenuImageItem
) {

    suspend fun run() {
        val ratio = activity.aspectRatio
        // A failed conversion or an unresolved URI ends the task without changing the layer, and a
        // blank title falls back to the fixed name.
        val resizeItem = com.facebook.appevents.LayerItems.fromStockPhoto(stockItem, ratio, item.layerId) ?: return
        val uri = activity.viewModel.resolveUri(resizeItem.uri) ?: return
        val name = resizeItem.title.takeIf { it.isNotBlank() }
        val newItem = item.copy(
            title = name ?: "Unsplash",
            uri = uri,
            transformInfo = item.transformInfo,
            isGraphic = false,
        )
        activity.updateLayerWithDefaults(item, newItem, true)
    }
}
