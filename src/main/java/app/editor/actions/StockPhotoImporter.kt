/*
 * Adds a stock photo as a new layer, using a freshly generated view id and the current aspect
 * ratio. A null item or an unresolved Uri ends the import without adding anything.
 */
package app.editor.actions

import android.view.View
import com.facebook.appevents.LayerItems
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

class StockPhotoImporter(
    val stockPhoto: StockPhotoItem,
    val activity: LayerEditorActivity
) {

    suspend fun run() {
        val ratio = activity.aspectRatio
        val itemId = View.generateViewId()
        val photo = LayerItems.fromStockPhoto(stockPhoto, ratio, itemId) ?: return
        // A blank title becomes null through ifBlank, so the elvis operator falls back to
        // "Unsplash".
        val title = photo.title.ifBlank { null } ?: "Unsplash"
        val resolvedUri = activity.viewModel.resolveUri(photo.uri) ?: return
        val item = photo.copy(uri = resolvedUri, title = title)
        activity.insertLayerWithDefaults(item)
    }
}
