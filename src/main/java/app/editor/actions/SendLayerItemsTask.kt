/*
 * A suspend function object that inserts a layer at an index. An image item first has its URI
 * resolved on the IO dispatcher, while any other source passes through unchanged.
 * InsertLayerSuspend then runs in a coroutine launched on Main in the given scope, so run returns
 * without waiting for the insert.
 */
package app.editor.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import menuitem.EditorMenuItem as LayerSource

class SendLayerItemsTask(
    private val index: Int,
    private val items: List<Any>,
    private val activity: LayerEditorActivity,
    private val source: LayerSource
) : suspend (CoroutineScope) -> Unit {

    /** The form the concept loader starts it in, as a coroutine block. */
    constructor(index: Int, items: List<Any>, continuation: Any?, activity: LayerEditorActivity, source: LayerSource) :
        this(index, items, activity, source)

    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    suspend fun run(scope: CoroutineScope) {
        // When an image item's URI cannot be resolved, the resource is null, and the insert still
        // runs with it.
        val resource = when (source) {
            is EditorMenuImageItem -> {
                withContext(Dispatchers.IO) {
                    ResolveImageUriTask(activity, source).run()
                }
            }

            else -> source
        }
        scope.launch(Dispatchers.Main) {
            (InsertLayerSuspend(index, items, null, activity, resource) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
