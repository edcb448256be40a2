package ixvelio.app.valvotec.util

import ixvelio.app.valvotec.screen.editor.main.model.UndoRedoLayerState
import java.util.Stack

/**
 * The editor's undo and redo stacks; the current state is the last entry of the undo stack.
 */
class ChangeTracker {
    val undoStack = Stack<UndoRedoLayerState>()
    val redoStack = Stack<UndoRedoLayerState>()

    val undoStates: Stack<UndoRedoLayerState>
        get() = undoStack

    val redoStates: Stack<UndoRedoLayerState>
        get() = redoStack

    /**
     * entries, undoStates and undoStack all return the same stack, not copies.
     */
    val entries: List<UndoRedoLayerState>
        get() = undoStack

    /**
     * Null while nothing has been recorded yet.
     */
    fun current(): UndoRedoLayerState? = undoStack.lastOrNull()
}
