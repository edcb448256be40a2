package editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.editor.actions.StockPhotoImporter
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.launch

/**
 * The editor's fragment result listeners, by kind. Kind 0: the insert/replace sheet's pick under
 * "data" (a graphic goes to the pending layer or a new one, a stock photo becomes a new layer);
 * kind 1: the background sheet's gallery image becomes the background. Kind 2: the save dialog
 * for users without premium; "premium" opens the premium plans from the dialog's service, "download" saves the image.
 */
class FragmentResultCallback(
    private val activity: LayerEditorActivity,
    private val kind: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> when (val data = result.getParcelable<Parcelable>("data")) {
                is ImageGraphicShape -> activity.onShapeSelected(data)
                is StockPhotoItem -> activity.lifecycleScope.launch { StockPhotoImporter(data, activity).run() }
            }
            1 -> (result.getParcelable<Parcelable>("data") as? Uri)?.let { activity.onImagePicked(it) }
            2 -> {
                if (result.getString("data") == "premium") {
                    activity.openPremiumPlan(result.getString("BUNDLE_SERVICE") ?: "layer_editor")
                } else {
                    activity.refreshTemplate()
                }
            }
        }
    }
}
