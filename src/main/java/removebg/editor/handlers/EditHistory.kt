package removebg.editor.handlers

import java.util.Stack

/** The cutout editor's undo and redo steps. */
class EditHistory {
    /**
     * Both stacks start empty; the latest step is on top.
     */
    @JvmField
    val undoStack = Stack<HistoryItem>()

    @JvmField
    val redoStack = Stack<HistoryItem>()
}
