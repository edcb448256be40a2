/*
 * Applies each emitted cutout editor state to the editor's own view model. It always copies the
 * retry state over, keeps a non-null mask path, and then takes exactly one of three paths. A
 * pushHistory state records an undo entry and installs new bitmaps, and a resetAll state wipes
 * history and brush strokes. Any other state merges only its non-null bitmaps and image URI, plus
 * the crop rect. Both flag branches write the cutout state back with the flag cleared, and each
 * write to a MutableStateFlow uses a read and compareAndSet loop that retries if another writer
 * got in between.
 */
package removebg.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Stack;

import cutout.CutoutEditorState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import retry.RetryState;
import viewbinding.EditorFragmentBinding;

import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class CutoutStateCoroutine extends SuspendLambda implements Function2<CutoutEditorState, Continuation<? super Unit>, Object> {
    /**
     * Holds the emitted CutoutEditorState, stored by create and cast back in invokeSuspend.
     */
    public Object stateValue;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CutoutStateCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        CutoutStateCoroutine coroutine = new CutoutStateCoroutine(fragment, continuation);
        coroutine.stateValue = value;
        return coroutine;
    }

    @Override
    public Object invoke(CutoutEditorState cutoutEditorState, Continuation<? super Unit> continuation) {
        CutoutStateCoroutine coroutine = (CutoutStateCoroutine) create(cutoutEditorState, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CutoutEditorState cutoutEditorState = (CutoutEditorState) this.stateValue;
        EditorViewModel viewModel = fragment.getViewModel();
        // The retry state is copied even when null, and before the flag checks, so every emission
        // updates it.
        RetryState retryState = cutoutEditorState.retryState;
        MutableStateFlow<RetryState> retryStateFlow = viewModel.retryState;
        RetryState currentRetryState;
        do {
            currentRetryState = retryStateFlow.getValue();
        } while (!retryStateFlow.compareAndSet(currentRetryState, retryState));
        String maskPath = cutoutEditorState.maskPath;
        // A null mask path keeps the previously stored one rather than erasing it.
        if (maskPath != null) {
            EditorViewModel maskViewModel = fragment.getViewModel();
            maskViewModel.maskPath = maskPath;
        }
        Unit unit = Unit.INSTANCE;
        boolean pushHistory = cutoutEditorState.pushHistory;
        Bitmap cutout = cutoutEditorState.resultBitmap;
        Bitmap original = cutoutEditorState.originalBitmap;
        // pushHistory is checked first, so when both flags are set only this branch runs for this
        // emission.
        if (pushHistory) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String originalPath = cutoutEditorState.originalPath;
            String resultPath = cutoutEditorState.resultPath;
            Rect cropRect = cutoutEditorState.cropRect;
            // The undo entry and bitmap swap need both bitmaps. If either is null this step is
            // skipped, but the flag below is still cleared.
            if (original != null && cutout != null) {
                // The snapshot is taken before editorState is overwritten below. The redo stack is
                // emptied because a new edit starts a fresh line of history.
                HistoryItem historyItem = editorViewModel.snapshot(false);
                EditHistory history = editorViewModel.history;
                history.undoStack.add(historyItem);
                history.redoStack.clear();
                // Both caches are nulled whenever the shown bitmaps are replaced, here and in the
                // reset branch.
                editorViewModel.cachedOriginal = null;
                editorViewModel.cachedResult = null;
                MutableStateFlow<EditorState> editorState;
                EditorState value;
                do {
                    editorState = editorViewModel.editorState;
                    value = editorState.getValue();
                } while (!editorState.compareAndSet(value, EditorState.copy$default(value, original, cutout, cropRect, originalPath, resultPath, null, null, 480)));
            }
            // Clear the pushHistory flag so the entry is recorded only once
            MutableStateFlow<CutoutEditorState> cutoutState = fragment.getEditorViewModel().cutoutState;
            CutoutEditorState value;
            // This empty-bodied while loop does the same compare-and-set retry as the do-while
            // loops above.
            while (!cutoutState.compareAndSet(value = cutoutState.getValue(),
                    CutoutEditorState.copy$default(value, null, null, null, null, null, null, null, null, false, false, null, 1535))) {
            }
            return unit;
        }
        // A reset empties both history stacks, so neither undo nor redo can return to earlier
        // states after it.
        if (cutoutEditorState.resetAll) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            Bitmap originalBitmap = cutoutEditorState.originalBitmap;
            String originalPath = cutoutEditorState.originalPath;
            Bitmap resultBitmap = cutoutEditorState.resultBitmap;
            String resultPath = cutoutEditorState.resultPath;
            EditHistory history = editorViewModel.history;
            history.undoStack.clear();
            history.redoStack.clear();
            editorViewModel.cachedOriginal = null;
            editorViewModel.cachedResult = null;
            MutableStateFlow<EditorState> editorState;
            EditorState editorStateValue;
            do {
                editorState = editorViewModel.editorState;
                editorStateValue = editorState.getValue();
            } while (!editorState.compareAndSet(editorStateValue, EditorState.copy$default(editorStateValue, originalBitmap, resultBitmap, null, originalPath, resultPath, null, null, 480)));
            EditorFragmentBinding binding = fragment.binding;
            // The binding is null when the fragment has no view, so brush strokes are reset only
            // while the editor view exists; history and bitmaps are reset either way.
            if (binding != null) {
                RemoveBackgroundEditorView removeBackgroundEditorView = binding.editorView;
                if (removeBackgroundEditorView != null) {
                    removeBackgroundEditorView.resetPaths(new Stack<>(), new Stack<>());
                }
            }
            // Clear the resetAll flag so the reset runs only once
            MutableStateFlow<CutoutEditorState> cutoutState = fragment.getEditorViewModel().cutoutState;
            CutoutEditorState value;
            while (!cutoutState.compareAndSet(value = cutoutState.getValue(),
                    CutoutEditorState.copy$default(value, null, null, null, null, null, null, null, null, false, false, null, 1791))) {
            }
            return unit;
        }
        // Without either flag, the original bitmap, cutout bitmap and image URI are each merged
        // only when non-null, so one emission can update one of them and keep the rest.
        if (original != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String originalPath = cutoutEditorState.originalPath;
            MutableStateFlow<EditorState> editorState;
            EditorState value;
            do {
                editorState = editorViewModel.editorState;
            } while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default(value, original, null, null, originalPath, null, null, null, 502)));
        }
        if (cutout != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String resultPath = cutoutEditorState.resultPath;
            MutableStateFlow<EditorState> editorState;
            EditorState value;
            do {
                editorState = editorViewModel.editorState;
                value = editorState.getValue();
            } while (!editorState.compareAndSet(value, EditorState.copy$default(value, null, cutout, null, null, resultPath, null, null, 493)));
        }
        if (cutoutEditorState.imageUri != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            Uri uri = cutoutEditorState.imageUri;
            MutableStateFlow<EditorState> editorState = editorViewModel.editorState;
            EditorState value;
            while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default(value, null, null, null, null, null, null, uri, 447))) {
            }
        }
        // The crop rect is written on every such emission with no null check, so a state without
        // one passes null into the editor state's copy.
        EditorViewModel cropViewModel = fragment.getViewModel();
        Rect cropRect = cutoutEditorState.cropRect;
        MutableStateFlow<EditorState> editorState = cropViewModel.editorState;
        EditorState value;
        while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default(value, null, null, cropRect, null, null, null, null, 507))) {
        }
        return unit;
    }
}
