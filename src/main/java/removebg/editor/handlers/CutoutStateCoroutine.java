package removebg.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Stack;

import cutout.CutoutEditorState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retry.RetryState;
import kotlinx.coroutines.flow.MutableStateFlow;
import viewbinding.EditorFragmentBinding;

import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Copies each new cutout state into the editor view model; pushHistory and resetAll each take
 * their own branch and return early.
 */
public final class CutoutStateCoroutine extends SuspendLambda implements Function2<CutoutEditorState, Continuation<? super Unit>, Object> {
    public Object stateValue;
    public final RemoveBackgroundMainEditorFragment fragment;

    public CutoutStateCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        CutoutStateCoroutine coroutine = new CutoutStateCoroutine(fragment, continuation);
        coroutine.stateValue = obj;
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
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CutoutEditorState cutoutEditorState = (CutoutEditorState) this.stateValue;
        int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        EditorViewModel viewModel = fragment.getViewModel();
        RetryState retryState = cutoutEditorState.retryState;
        MutableStateFlow retryStateFlow = viewModel.retryState;
        Object currentRetryState;
        // Compare-and-set loop: retry until no concurrent writer has changed the value between the
        // read and the write.
        do {
            currentRetryState = retryStateFlow.getValue();
        } while (!retryStateFlow.compareAndSet(currentRetryState, retryState));
        String str = cutoutEditorState.maskPath;
        if (str != null) {
            EditorViewModel maskViewModel = fragment.getViewModel();
            maskViewModel.maskPath = str;
        }
        Unit unit = Unit.INSTANCE;
        boolean pushHistory = cutoutEditorState.pushHistory;
        Bitmap bitmap2 = cutoutEditorState.resultBitmap;
        Bitmap bitmap = cutoutEditorState.originalBitmap;
        // A pushHistory state records the current editor state as one undo step before the new
        // bitmaps replace it.
        if (pushHistory) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String originalPath = cutoutEditorState.originalPath;
            String resultPath = cutoutEditorState.resultPath;
            Rect cropRect = cutoutEditorState.cropRect;
            // Without both bitmaps no history entry is made, but the flag is still cleared below.
            if (bitmap != null && bitmap2 != null) {
                HistoryItem historyItem = editorViewModel.snapshot(false);
                EditHistory history = editorViewModel.history;
                history.undoStack.add(historyItem);
                // A new edit invalidates every redo entry.
                history.redoStack.clear();
                editorViewModel.cachedOriginal = null;
                editorViewModel.cachedResult = null;
                MutableStateFlow editorState;
                Object value;
                do {
                    editorState = editorViewModel.editorState;
                    value = editorState.getValue();
                } while (!editorState.compareAndSet(value, EditorState.copy$default((EditorState) value, bitmap, bitmap2, cropRect, originalPath, resultPath, null, null, 480)));
            }
            // Clear the pushHistory flag so the entry is recorded only once
            MutableStateFlow cutoutState = fragment.getEditorViewModel().cutoutState;
            Object value;
            // Writes the state back with pushHistory off, so a later emission of the same state
            // doesn't add a second entry.
            while (!cutoutState.compareAndSet(value = cutoutState.getValue(),
                    CutoutEditorState.copy$default((CutoutEditorState) value, null, null, null, null, null, null, null, null, false, false, null, 1535))) {
            }
            return unit;
        }
        // resetAll drops all history and strokes and sets the crop rect to null.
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
            MutableStateFlow editorState;
            Object editorStateValue;
            do {
                editorState = editorViewModel.editorState;
                editorStateValue = editorState.getValue();
            } while (!editorState.compareAndSet(editorStateValue, EditorState.copy$default((EditorState) editorStateValue, originalBitmap, resultBitmap, null, originalPath, resultPath, null, null, 480)));
            EditorFragmentBinding binding = fragment.binding;
            if (binding != null) {
                RemoveBackgroundEditorView removeBackgroundEditorView = binding.editorView;
                if (removeBackgroundEditorView != null) {
                    removeBackgroundEditorView.resetPaths(new Stack<>(), new Stack<>());
                }
            }
            // Clear the resetAll flag so the reset runs only once
            MutableStateFlow cutoutState = fragment.getEditorViewModel().cutoutState;
            Object value;
            while (!cutoutState.compareAndSet(value = cutoutState.getValue(),
                    CutoutEditorState.copy$default((CutoutEditorState) value, null, null, null, null, null, null, null, null, false, false, null, 1791))) {
            }
            return unit;
        }
        // From here on each present field is merged on its own, so a null bitmap or uri leaves the
        // earlier value in place.
        if (bitmap != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String originalPath = cutoutEditorState.originalPath;
            MutableStateFlow editorState;
            Object value;
            do {
                editorState = editorViewModel.editorState;
            } while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default((EditorState) value, bitmap, null, null, originalPath, null, null, null, 502)));
        }
        if (bitmap2 != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            String resultPath = cutoutEditorState.resultPath;
            MutableStateFlow editorState;
            Object value;
            do {
                editorState = editorViewModel.editorState;
                value = editorState.getValue();
            } while (!editorState.compareAndSet(value, EditorState.copy$default((EditorState) value, null, bitmap2, null, null, resultPath, null, null, 493)));
        }
        if (cutoutEditorState.imageUri != null) {
            EditorViewModel editorViewModel = fragment.getViewModel();
            Uri uri = cutoutEditorState.imageUri;
            MutableStateFlow editorState = editorViewModel.editorState;
            Object value;
            while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default((EditorState) value, null, null, null, null, null, null, uri, 447))) {
            }
        }
        EditorViewModel cropViewModel = fragment.getViewModel();
        Rect cropRect = cutoutEditorState.cropRect;
        MutableStateFlow editorState = cropViewModel.editorState;
        Object value;
        // Unlike the fields above, the crop rect is written even when it is null, which clears any
        // earlier crop.
        while (!editorState.compareAndSet(value = editorState.getValue(), EditorState.copy$default((EditorState) value, null, null, cropRect, null, null, null, null, 507))) {
        }
        return unit;
    }
}
