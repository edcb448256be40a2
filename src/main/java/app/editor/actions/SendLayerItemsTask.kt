package app.editor.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import wn.LayerSource

class SendLayerItemsTask(
    private val index: Int,
    private val items: List<Any>,
    private val activity: LayerEditorActivity,
    private val source: LayerSource
) {
    /**
     * Image items get their URI resolved on the IO dispatcher before insertion; other sources are
     * passed through as they are.
     */
    suspend fun run(scope: CoroutineScope) {
        val resource = when (source) {
            is EditorMenuImageItem -> {
                withContext(Dispatchers.IO) {
                    ResolveImageUriTask(activity, source).run()
                }
            }

            else -> source
        }
        // Insertion runs on the main thread in the given scope, so this call returns without
        // waiting for it.
        scope.launch(Dispatchers.Main) {
            app.editor.actions.InsertLayerSuspend(resource, index, activity)
        }
    }
}
