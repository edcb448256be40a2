package editor

import app.editor.actions.saveCurrentTemplate
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the edited template as a project (background, layers as the preview shows them, aspect
 * ratio), marks the current state saved, then runs [action].
 */
class RunSaveCoroutine(
    private val activity: LayerEditorActivity,
    private val action: () -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // The preview's current layer wins; a layer no longer found is saved as listed.
        val layers = activity.layerItems.map { activity.findLayerById(it.layerId) ?: it }
        viewModel.saveCurrentTemplate(activity.createBackgroundItem(), layers, activity.aspectRatio)
        // The state is marked only after the save returns; with no history entry nothing is
        // marked.
        viewModel.history.current()?.let { viewModel.trackedIds.add(it) }
        action()
    }
}
