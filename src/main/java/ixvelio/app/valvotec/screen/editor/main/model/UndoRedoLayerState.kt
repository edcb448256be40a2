package ixvelio.app.valvotec.screen.editor.main.model

/**
 * An entry of the editor's undo and redo stacks.
 */
interface UndoRedoLayerState
