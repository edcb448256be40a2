/*
 * Resolves an image item's URI through the view model and returns a copy with that URI, or null
 * when resolution gives null.
 */
package app.editor.actions

import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem

class ResolveImageUriTask(private val activity: LayerEditorActivity, private val item: EditorMenuImageItem) {
    suspend fun run(): EditorMenuImageItem? {
        val uri = activity.viewModel.resolveUri(item.uri) ?: return null
        return item.copy(uri = uri)
    }
}
