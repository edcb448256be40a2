package app.editor.actions

import android.content.Intent
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity

/**
 * Opens the resize screen on the current canvas size; its result comes back through the
 * activity's cropLauncher (ResizeResultCallback).
 */
class ResizeCoroutine(private val activity: LayerEditorActivity) {

    fun run() {
        // Null when the activity was started without a template.
        val template = activity.intent.getParcelableExtra<Template>("data")
        val intent = Intent(activity, ResizeActivity::class.java)
            .putExtra("data", activity.aspectRatio)
            .putExtra("original", template?.aspectRatio ?: activity.aspectRatio)
        // The launcher must have been registered before the activity started.
        activity.cropLauncher.launch(intent)
    }
}
