package app.editor.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * Applies the template to the activity on the IO dispatcher and suspends until that application
 * finishes.
 */
internal suspend fun editorTemplateInit(template: Template, activity: LayerEditorActivity) {
    withContext(Dispatchers.IO) {
        activity.applyTemplate(template)
    }
}
