package editor

import android.view.View
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the layer in the preview and opens its menu (background, image or text). Nothing
 * happens when the layer is gone. The panel keeps its height: only the insert/replace sheets raise
 * it, and they put it back when they close.
 */
class ApplyLayerUpdateCoroutine(
    private val animated: Boolean,
    private val activity: LayerEditorActivity,
    private val layerId: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A layer removed before this runs stops it here, with no selection change.
        val item = activity.findLayerById(layerId) ?: return
        val preview = activity.preview
        // A layer with no view in the preview still gets its menu opened.
        preview.layerContainerView.findViewById<View>(layerId)?.let { preview.selectLayerView(it) }
        val binding = activity.binding
        // Any other item kind opens no menu, though its view stays selected.
        when (item) {
            is EditorMenuBackgroundItem -> {
                binding.menuBackground.setItem(item)
                activity.updateMenuVisibility(isBgMenu = true)
            }
            is EditorMenuImageItem -> {
                binding.menuImage.setItem(item)
                activity.updateMenuVisibility(isImageMenu = true)
            }
            is EditorMenuTextItem -> {
                binding.menuText.setItem(item)
                activity.updateMenuVisibility(isTextMenu = true)
            }
        }
    }
}
