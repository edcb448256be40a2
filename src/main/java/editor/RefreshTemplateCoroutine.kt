package editor

import app.editor.actions.SaveLayerImageTask
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the edited image to the gallery.
 */
class RefreshTemplateCoroutine(
    private val activity: LayerEditorActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // SaveLayerImageTask does the work; this class only starts it from a coroutine.
        SaveLayerImageTask(activity).run()
    }
}
