/*
 * Drives the editor's first load. After a configured wait, it runs the template and concepts
 * preloads concurrently in the given scope and waits for both. It then waits a second configured
 * time, shows the main menu and hides loading.
 */
package app.editor.actions

import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import app.valvotec.store.ProjectRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class LoadEditorCoroutine(
    private val template: Template,
    private val activity: LayerEditorActivity
) {

    suspend fun run(scope: CoroutineScope) {
        activity.viewModel.setLoading(false)
        val config = ProjectRepository.getConfig()

        // Both waits come from ProjectRepository config, and the config is fetched again before
        // the second wait rather than reused.
        delay(config.editorInitialLoadingTime)

        val templateJob = scope.async {
            PreloadEditorCoroutine(template, activity).run()
        }
        val conceptsJob = scope.async {
            PreloadConceptsCoroutine(template, activity).run()
        }

        // Wait for it to end
        templateJob.await()
        // await rethrows a failure from either job, and that skips showing the menu and hiding
        // loading.
        conceptsJob.await()

        delay(ProjectRepository.getConfig().editorInitialDelayHideLoading)
        LayerEditorActivity.showMainMenu(activity)
        activity.viewModel.hideLoading()
    }
}
