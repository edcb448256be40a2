package removebg.editor.handlers

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import editor.CutoutTool
import editor.RemoveBackgroundEditorUiState
import ixvelio.app.valvotec.screen.removebg.customview.BrushPath
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retry.RetryState
import java.util.Stack

/**
 * The cutout editor screen's own state: what the pad shows, the tool, the undo history, the
 * pad's strokes kept across view changes, and the pending mask (crop) and path.
 */
class EditorViewModel : ViewModel() {

    /**
     * Starts as an EditorState with every field null.
     */
    @JvmField
    val editorState = MutableStateFlow(EditorState())

    /**
     * Null while no retry is in progress.
     */
    @JvmField
    val retryState = MutableStateFlow<RetryState?>(null)

    @JvmField
    val pendingPath = MutableStateFlow<String?>(null)

    @JvmField
    val pendingMaskPath = MutableStateFlow<String?>(null)

    /** The mask file of the cutout shown. */
    @JvmField
    var maskPath: String? = null

    @JvmField
    val history = EditHistory()

    /** The original and cutout shown before the last change, while they are not yet in the history. */
    @JvmField
    var cachedOriginal: Bitmap? = null

    @JvmField
    var cachedResult: Bitmap? = null

    /**
     * These may be null; snapshot treats a null stack as an empty one.
     */
    var savedUndoStack: Stack<BrushPath>? = null
    var savedRedoStack: Stack<BrushPath>? = null

    private val ui = MutableStateFlow(RemoveBackgroundEditorUiState())
    val uiState: StateFlow<RemoveBackgroundEditorUiState> = ui

    fun selectTool(tool: CutoutTool) {
        // Only the tool changes; the rest of the UI state is kept.
        ui.value = ui.value.copy(tool = tool)
    }

    /**
     * The state shown now (its cutout and its original's file) with a copy of the pad's strokes;
     * [useCache] takes the cached cutout when there is one.
     */
    fun snapshot(useCache: Boolean): HistoryItem {
        val state = editorState.value
        // With useCache and a null cachedResult, this falls back to the state's cutout.
        val image = (if (useCache) cachedResult else null) ?: state.resultBitmap
        // The strokes go into new stacks, so later pushes and pops on the saved stacks leave this
        // item unchanged. The BrushPath objects themselves are shared.
        return HistoryItem(
            image,
            state.originalPath,
            state.cropRect,
            Stack<BrushPath>().apply { savedUndoStack?.let { addAll(it) } },
            Stack<BrushPath>().apply { savedRedoStack?.let { addAll(it) } },
        )
    }
}

/**
 * This is the same class under a second name.
 */
typealias LayerViewModel = EditorViewModel
