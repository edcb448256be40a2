package history

import ixvelio.app.valvotec.screen.editor.main.model.UndoRedoLayerState
import menuitem.EditorMenuItem

/**
 * A layer change: the layer after it, the layer before it (for updates) and the list index (for
 * additions and removals).
 */
data class LayerUndoState(
    val action: LayerAction,
    val layer: EditorMenuItem,
    val previousLayer: EditorMenuItem? = null,
    val index: Int = 0
) : UndoRedoLayerState
