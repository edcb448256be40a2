/*
 * Applies a template to the layer editor activity on the IO dispatcher; the class wraps that
 * suspend call so it can be run as one loading step.
 */
package app.editor.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

internal suspend fun editorTemplateInit(template: Template, activity: LayerEditorActivity) {
    withContext(Dispatchers.IO) {
        // The caller stays suspended until applyTemplate returns on the IO dispatcher.
        activity.applyTemplate(template)
    }
}

/** The template step of the editor's loading, as LoadTemplateCoroutine runs it. */
class EditorTemplateInitJob(private val template: Template, private val activity: LayerEditorActivity) {
    suspend fun run() = editorTemplateInit(template, activity)
}
