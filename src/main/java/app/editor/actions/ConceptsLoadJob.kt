package app.editor.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.valvotec.store.ProjectRepository
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

internal suspend fun conceptsLoadJob(template: Template, editor: LayerEditorActivity) {
    val concepts = template.concepts
    withContext(Dispatchers.IO) {
        // Waits the remotely configured initial loading time before any concept layers are added.
        delay(ProjectRepository.getConfig().editorInitialLoadingTime)
        val layers = ArrayList<Any>()
        // Layers for all concepts are collected before the UI is refreshed
        launch {
            editor.addConceptLayers(concepts, layers)
        }.join()
        // The refresh runs on the main dispatcher only after the join above, so the UI sees every
        // concept layer at once.
        withContext(Dispatchers.Main) {
            editor.requestUserInterfaceUpdate()
        }
    }
}

/** The concepts step of the editor's loading, as LoadTemplateCoroutine runs it. */
class ConceptsLoadJob(private val template: Template, private val activity: LayerEditorActivity) {
    suspend fun run() = conceptsLoadJob(template, activity)
}
