package app.editor.actions

import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * Adds the layers of the template's concepts to the editor.
 */
class LayerLoadJob(private val concepts: List<Concept>, private val activity: LayerEditorActivity) {
    suspend fun run() {
        // A fresh empty list goes with each run.
        activity.addConceptLayers(concepts, ArrayList())
    }
}
