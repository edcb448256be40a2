package history

import ixvelio.app.valvotec.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity

/**
 * A canvas resize, with the result it applied.
 */
data class ResizeLayerState(val result: ResizeActivity.ResizeResult) : UndoRedoLayerState
