package androidx.fragment.app

import android.os.Bundle
import android.view.View
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.common.TextItem
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem

/**
 * Fragment result listeners selected by kind. Kind 25: the text dialog's TextItem ("data") updates
 * [item] when there is one, or is inserted as a new text layer.
 */
class TextDialogResultListener(
    private val kind: Int,
    private val item: EditorMenuTextItem?,
    private val activity: LayerEditorActivity
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Other kinds ignore the result.
        when (kind) {
            25 -> {
                // A result without a text item is ignored.
                val textItem = result.getParcelable<TextItem>("data") ?: return
                if (item != null) {
                    // The live transform is kept, so moves since the dialog opened are not lost.
                    val transformInfo = activity.layerTransform(item.layerId) ?: item.transformInfo
                    // The copy keeps the layer's id, so the existing layer is updated rather than
                    // a new one added.
                    activity.updateLayerWithDefaults(item, item.copy(textItem = textItem, transformInfo = transformInfo))
                } else {
                    // A new text is centred and as wide as the canvas.
                    val width = activity.aspectRatio.width
                    // A fresh view id keeps the new layer apart from existing ones.
                    val newItem = EditorMenuTextItem(
                        View.generateViewId(),
                        textItem,
                        LayerTransformInfo(imageWidth = width, aspectWidth = width)
                    )
                    activity.insertLayerWithDefaults(newItem)
                }
            }
        }
    }
}
