package brush

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Kind 16: after a stroke, an undone stroke or a zoom of the cutout editor's pad, keeps the
 * strokes in the view model, syncs the brush with the zoom and updates undo/redo.
 */
class BrushChangeHandler(private val fragment: RemoveBackgroundMainEditorFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment has no binding.
        val binding = fragment.binding ?: return
        val brushView = binding.vSnapPad.binding.brushView
        fragment.viewModel.savedUndoStack = brushView.paths
        fragment.viewModel.savedRedoStack = brushView.undonePaths
        // Runs only after both stacks are stored in the view model.
        fragment.updateButtonStates()
    }
}
