/*
 * Loads a template into the editor. The template job starts at once in the given scope. When the
 * template has concepts, a concepts job starts after the configured initial loading time, and both
 * must finish before the main menu shows.
 */
package app.editor.actions

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import app.valvotec.store.ProjectRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class LoadTemplateCoroutine(
    private val template: Template,
    private val activity: LayerEditorActivity
) {

    suspend fun run(scope: CoroutineScope) {
        val templateJob = scope.async {
            EditorTemplateInitJob(template, activity).run()
        }

        // A template without concepts waits only for the template job, and neither config nor the
        // delay is used.
        if (template.concepts.isEmpty()) {
            templateJob.await()
            LayerEditorActivity.showMainMenu(activity)
            return
        }

        val config = ProjectRepository.getConfig()

        // Concepts are only loaded after the initial loading delay
        delay(config.editorInitialLoadingTime)

        val conceptsJob = scope.async {
            ConceptsLoadJob(template, activity).run()
        }

        // Wait for both jobs to end
        conceptsJob.await()
        // Both jobs run concurrently, so the await order does not change when the menu appears:
        // that happens only after the later job ends.
        templateJob.await()
        LayerEditorActivity.showMainMenu(activity)
    }
}
