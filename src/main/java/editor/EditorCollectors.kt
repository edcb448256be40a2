package editor

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import removebg.editor.handlers.ClearPendingPathCoroutine
import removebg.editor.handlers.CropWithMaskCoroutine
import removebg.editor.handlers.CutoutStateCoroutine
import removebg.editor.handlers.ObserveRetryCoroutine
import removebg.editor.handlers.ReturnRemovedImageCoroutine
import removing.CutoutImages
import java.util.Stack
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The cutout editor's collectors: each one collects one of its view models' flows into the screen
 * while the fragment runs it (the second constructor argument is the unused continuation).
 */

/** Runs [body] (a handler coroutine) for each value. */
private suspend fun <T> Flow<T>.collectWith(body: (T, Continuation<Unit>) -> Any?) =
    collect { value -> suspendCoroutineUninterceptedOrReturn<Any?> { body(value, it) } }

/** Shows the editor state in the pad: the original through the cutout's alpha. */
class EditorUiStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state may lack a bitmap while loading, so nothing is drawn until both are set.
        fragment.viewModel.editorState.collect { state ->
            val original = state.originalBitmap
            val result = state.resultBitmap
            // Once the view is gone, binding is null and this value is skipped; collection goes
            // on.
            val pad = fragment.binding?.vSnapPad ?: return@collect
            if (original != null && result != null) {
                // The mask is sized to the original's width and height.
                pad.setImages(original, CutoutImages.alphaOf(result, original.width, original.height))
            }
        }
    }
}

/** Handles each pending path. */
class EditorEventCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One handler instance serves every value of the flow.
        fragment.viewModel.pendingPath.collectWith(ClearPendingPathCoroutine(fragment, null)::invoke)
    }
}

/** Opens the crop screen for each pending mask. */
class MaskStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pendingMaskPath.collectWith(CropWithMaskCoroutine(fragment, null)::invoke)
    }
}

/** Sets the pad's brush to the tool chosen. */
class ToolStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged sets the mode only when the tool changes. The mode is the ordinal:
        // ERASE is 0, RESTORE is 1.
        fragment.viewModel.uiState.map { it.tool }.distinctUntilChanged().collect { tool ->
            fragment.binding?.vSnapPad?.mode = tool.ordinal
        }
    }
}

/** Shows a failed load or save with its retry. */
class LoadingStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.loadState.collect {
            RemoveBackgroundMainEditorFragment.renderLoadState(fragment, it)
        }
    }
}

/**
 * Copies each cutout state into the editor; a state that records history has the pad's strokes in
 * its mask already, so the pad's strokes are cleared after it.
 */
class CutoutStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.cutoutState.collectWith { state, continuation ->
            CutoutStateCoroutine(fragment, null).invoke(state, continuation)
            // Strokes are cleared only after the state is applied, so they stay until the mask
            // holds them.
            if (state.pushHistory) fragment.binding?.vSnapPad?.setPathStacks(Stack(), Stack())
            // Buttons are refreshed for every state, whether it records history or not.
            fragment.updateButtonStates()
        }
    }
}

/** Shows or hides the retry progress. */
class ErrorStateCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This handler also gets the collector's scope.
        fragment.viewModel.retryState.collectWith(ObserveRetryCoroutine(scope, fragment, null)::invoke)
    }
}

/** Returns the saved cutout to the caller. */
class EventCollector(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.savedData.collectWith(ReturnRemovedImageCoroutine(fragment, null)::invoke)
    }
}
