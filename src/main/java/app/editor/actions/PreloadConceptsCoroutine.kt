package app.editor.actions

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PreloadConceptsCoroutine(
    private val template: Template,
    private val activity: LayerEditorActivity
) {
    suspend fun run() {
        val concepts = template.concepts
        // The concepts list is read before switching context, then handed to the layer job on
        // the IO dispatcher.
        withContext(Dispatchers.IO) {
            LayerLoadJob(concepts, activity).run()
        }
        // As the remote load does: the preview is stacked as the layer list, the first concept in front.
        activity.requestUserInterfaceUpdate()
    }
}
