package editor

/** The cutout editor's names used by its fragment for the handlers' classes. */
typealias RemoveBackgroundEditorViewModel = removebg.editor.handlers.EditorViewModel
/**
 * These are aliases only, so changing the handlers' classes changes these types too.
 */
typealias EditorSnapshot = removebg.editor.handlers.HistoryItem
typealias EditorClickListener = removebg.editor.handlers.EditorActionClickListener
typealias EditorAction = removebg.editor.handlers.EditorActionCallback
