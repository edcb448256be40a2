package app.editor.actions

import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * Ends the busy state of a gallery save before its result is shown, then runs [onDone].
 */
fun LayerEditorActivity.updateSaveUi(onDone: () -> Unit) {
    // Busy ends first, so onDone runs with the screen idle.
    viewModel.finishBusy()
    onDone()
}
