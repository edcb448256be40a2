package app.editor.actions

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.withContext

class PreloadEditorCoroutine(private val template: Template, private val activity: LayerEditorActivity) {
    suspend fun run() {
        // The task runs on the dispatcher given by rk.l0_2.b, and the caller resumes when it
        // finishes.
        withContext(rk.l0_2.b) {
            ApplyBackgroundTemplateTask(template, activity).run()
        }
    }
}
