/*
 * Builds a background menu item from a template's background and applies it to the layer editor on
 * the main thread. The item takes the background's color, image path and label. It then resolves
 * the image URI through the view model and passes the item to ApplyBackgroundItemSuspend within a
 * Main-dispatcher context. A template with no background uses a default Background().
 */
package app.editor.actions

import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem

class ApplyBackgroundTemplateTask(
    private val template: Template,
    private val activity: LayerEditorActivity
) {

    suspend fun run() {
        val bg = template.background ?: Background()
        val ratio = activity.aspectRatio
        val id = activity.preview.layerContainerView.backgroundView.id
        val defaultName = activity.getString(R.string.common_background)
        // A saved rotation, scale and center are used only when the background has both a position
        // and an image; otherwise the default transform applies.
        val transformInfo = if (bg.position != null && bg.image != null) {
            LayerTransformInfo(
                bg.position.rotation360,
                bg.position.sclX,
                bg.position.sclY,
                bg.position.center.x,
                bg.position.center.y,
                bg.image.width.toInt(),
                ratio.width
            )
        } else {
            LayerTransformInfo()
        }
        val item = EditorMenuBackgroundItem(
            bg.color,
            bg.image?.originPath?.toUri(),
            bg.label ?: defaultName,
            id,
            transformInfo
        ).let {
            // Only a non-null URI is resolved; if the resolver returns null, the copy carries no
            // image URI.
            val uri = it.uri?.let { source -> activity.viewModel.resolveUri(source) }
            it.copy(uri = uri)
        }

        withContext(Dispatchers.Main) {
            (ApplyBackgroundItemSuspend(activity, item, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
