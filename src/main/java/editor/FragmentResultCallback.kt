package editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.editor.actions.LayerEditorActionLambda
import app.editor.actions.ReplaceStockPhotoTask
import app.editor.actions.StockPhotoImporter
import com.facebook.appevents.LayerItems
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import kotlinx.coroutines.launch
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * The editor's fragment result listeners, by kind. Kind 0: the insert-layer sheet; a shape goes to
 * onShapeSelected, a stock photo or a gallery image replaces the pending layer's image or becomes a new layer.
 * Kind 1: the background sheet; a picked image or a collection shape becomes the background. Kind 2: the save dialog for users without
 * premium; "premium" opens the premium plans from the dialog's service, "download" saves the image.
 */
class FragmentResultCallback(
    private val activity: LayerEditorActivity,
    private val kind: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Any kind other than 0, 1 or 2 ignores every result.
        when (kind) {
            0 -> {
                // A missing or unknown data value is dropped.
                when (val data = result.getParcelable<Parcelable>("data")) {
                    is ImageGraphicShape -> LayerEditorActionLambda(activity, data, 0).invoke()
                    is StockPhotoItem -> {
                        // The pending layer is read before launching, so a change while the
                        // coroutine waits does not retarget it. Only an image layer is replaced;
                        // any other pending layer leads to a new layer.
                        val item = activity.pendingLayerId?.let { activity.findLayerById(it) } as? EditorMenuImageItem
                        activity.lifecycleScope.launch {
                            if (item != null) ReplaceStockPhotoTask(data, activity, item).run() else StockPhotoImporter(data, activity).run()
                        }
                    }
                    // A gallery image takes the same way: the pending layer gets its image, else it is a new layer.
                    is Uri -> {
                        val item = activity.pendingLayerId?.let { activity.findLayerById(it) } as? EditorMenuImageItem
                        activity.lifecycleScope.launch {
                            // An unresolvable uri ends the coroutine with no layer change.
                            val uri = activity.viewModel.resolveUri(data) ?: return@launch
                            val title = activity.getString(R.string.insert_layer_tab_gallery)
                            if (item != null) {
                                // The layer is marked non-graphic because it now holds a picked
                                // photo.
                                activity.updateLayerWithDefaults(item, item.copy(uri = uri, title = title, isGraphic = false), true)
                            } else {
                                // A fresh view id per insert keeps layer ids distinct.
                                activity.insertLayerWithDefaults(LayerItems.fromUri(uri, title, activity.aspectRatio, View.generateViewId()))
                            }
                        }
                    }
                }
            }
            1 -> {
                when (val data = result.getParcelable<Parcelable>("data")) {
                    is ImageGraphicShape -> LayerEditorActionLambda(activity, data, 1).invoke()
                    is Uri -> activity.onImagePicked(data)
                }
            }
            2 -> {
                // Anything but "premium", a missing value included, saves the image.
                if (result.getString("data") == "premium") {
                    // Without a service in the result, the plans open with "layer_editor".
                    activity.openPremiumPlan(result.getString("BUNDLE_SERVICE") ?: "layer_editor")
                } else {
                    activity.refreshTemplate()
                }
            }
        }
    }
}
