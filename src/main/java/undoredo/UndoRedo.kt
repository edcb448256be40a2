package undoredo

import history.LayerAction
import history.LayerUndoState
import ixvelio.app.valvotec.screen.editor.main.model.UndoRedoLayerState
import menuitem.EditorMenuItem

/** The undo entry for [action] on [item]. */
fun undoRedoStateOf(
    item: EditorMenuItem,
    action: LayerAction,
    originItem: EditorMenuItem? = null,
    index: Int = 0
): UndoRedoLayerState = LayerUndoState(action, item, originItem, index)
