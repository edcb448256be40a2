/*
 * A callable editor action: kind 0 selects the shape, and any other kind picks the shape's image
 * resized to the editor's aspect ratio.
 */
package app.editor.actions

import androidx.core.net.toUri
import ixvelio.app.valvotec.data.editor.ImageGraphicShape
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

class LayerEditorActionLambda(
    private val activity: LayerEditorActivity, private val shape: ImageGraphicShape, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onShapeSelected(shape)
            else -> activity.onImagePicked(shape.getResizePath(activity.aspectRatio.width, activity.aspectRatio.height).toUri())
        }
    }
}
