package listener

import history.LayerAction
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * The preview's transform listener: a layer moved, scaled or rotated by touch gets the new
 * transform, with an undo entry.
 */
class TransformCallback(private val activity: LayerEditorActivity, private val kind: Int) : (Int, LayerTransformInfo) -> Unit {
    override fun invoke(layerId: Int, transformInfo: LayerTransformInfo) {
        // Each call passes the whole new transform to the activity, tagged as a TRANSFORM action.
        activity.updateLayerProperties(layerId, transformInfo = transformInfo, action = LayerAction.TRANSFORM)
    }
}
