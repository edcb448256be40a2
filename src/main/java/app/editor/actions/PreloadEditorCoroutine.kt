package app.editor.actions

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PreloadEditorCoroutine(private val template: Template, private val activity: LayerEditorActivity) {
    suspend fun run() {
        // The task runs on the IO dispatcher, and the caller resumes when it
        // finishes.
        withContext(Dispatchers.IO) {
            ApplyBackgroundTemplateTask(template, activity).run()
        }
    }
}
