package removebg.editor.handlers;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import cutout.CutoutEditorState;
import cutout.CutoutEditorViewModel;
import kotlin.jvm.functions.Function2;
import ixvelio.app.valvotec.screen.removebg.customview.BrushImageView;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import viewbinding.EditorFragmentBinding;

/**
 * Routes the editor's toolbar buttons by a fixed action id: 0 back, 1 done, 2 reset, 3 crop, 4
 * undo, and any other value redo.
 */
public final class EditorActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditorActionClickListener(RemoveBackgroundMainEditorFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        HistoryItem historyItem = null;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        switch (actionId) {
            case 0: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                fragment.onBackClicked();
                return;
            }
            case 1: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                Bundle bundle = new Bundle();
                kb.a_2.a().a.zzy("EDIT_CUTOUT_CLICK_DONE", bundle);
                EditorFragmentBinding editorFragmentBinding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
                // Nothing to apply: leave the editor directly
                if (!editorFragmentBinding.editorView.isBrushMode() && fragment.getViewModel().history.undoStack.isEmpty()) {
                    fragment.requireActivity().finish();
                } else {
                    EditorFragmentBinding editorFragmentBinding2 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding2);
                    EditorActionCallback callback = new EditorActionCallback(fragment, 3);
                    editorFragmentBinding2.editorView.applyMask(callback);
                }
                return;
            }
            case 2: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                EditorFragmentBinding editorFragmentBinding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
                // Reset discards every brush stroke and the redo strokes too, so nothing cleared
                // here can be redone.
                BrushImageView brushImageView = (BrushImageView) editorFragmentBinding.editorView.viewBinding.brushView;
                brushImageView.paths.clear();
                brushImageView.undonePaths.clear();
                brushImageView.invalidate();
                Function2 onPathsChanged = brushImageView.onPathsChanged;
                if (onPathsChanged != null) {
                    // Listeners learn of the change only through this callback, which may be null,
                    // so it runs after both stacks are cleared.
                    onPathsChanged.invoke(brushImageView.paths, brushImageView.undonePaths);
                }
                CutoutEditorViewModel cutoutEditorViewModel = fragment.getEditorViewModel();
                MutableStateFlow cutoutState = cutoutEditorViewModel.cutoutState;
                String bitmapPath = ((CutoutEditorState) cutoutState.getValue()).bitmapPath;
                String maskPath = ((CutoutEditorState) cutoutState.getValue()).maskPath;
                // The cutout is reloaded only when both paths are known; otherwise only the
                // strokes are cleared.
                if (bitmapPath != null && maskPath != null) {
                    cutoutEditorViewModel.load(bitmapPath, maskPath, null, true);
                }
                Bundle bundle = new Bundle();
                kb.a_2.a().a.zzy("EDIT_CUTOUT_CLICK_RESET", bundle);
                return;
            }
            case 3: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                EditorFragmentBinding editorFragmentBinding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
                EditorActionCallback callback = new EditorActionCallback(fragment, 4);
                // Crop applies the pending mask first and continues in the callback built with
                // mode 4.
                editorFragmentBinding.editorView.applyMask(callback);
                Bundle bundle = new Bundle();
                kb.a_2.a().a.zzy("EDIT_CUTOUT_CLICK_CROP", bundle);
                return;
            }
            case 4: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                EditorFragmentBinding editorFragmentBinding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
                // In brush mode, undo works on strokes only and leaves the edit history alone.
                if (editorFragmentBinding.editorView.isBrushMode()) {
                    EditorFragmentBinding editorFragmentBinding2 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding2);
                    BrushImageView brushImageView = (BrushImageView) editorFragmentBinding2.editorView.viewBinding.brushView;
                    if (!brushImageView.paths.isEmpty()) {
                        // The popped stroke goes to the redo stack, so redo can bring it back.
                        brushImageView.undonePaths.add(brushImageView.paths.pop());
                        brushImageView.invalidate();
                        Function2 onPathsChanged = brushImageView.onPathsChanged;
                        if (onPathsChanged != null) {
                            onPathsChanged.invoke(brushImageView.paths, brushImageView.undonePaths);
                        }
                    }
                } else {
                    EditorViewModel editorViewModel = fragment.getViewModel();
                    // The current state is captured before popping, so it can be pushed onto the
                    // redo stack and undo stays reversible.
                    HistoryItem currentItem = editorViewModel.snapshot(true);
                    EditHistory history = editorViewModel.history;
                    Stack undoStack = history.undoStack;
                    if (!undoStack.isEmpty()) {
                        historyItem = (HistoryItem) undoStack.pop();
                        history.redoStack.add(currentItem);
                    }
                    if (historyItem != null) {
                        fragment.restoreHistory(historyItem);
                    }
                }
                Bundle bundle = new Bundle();
                kb.a_2.a().a.zzy("EDIT_CUTOUT_CLICK_UNDO", bundle);
                return;
            }
            default: {
                int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
                EditorFragmentBinding editorFragmentBinding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
                // Redo replays a stroke while any undone stroke exists, and only then falls back
                // to the edit history, whatever the brush mode.
                if (!((BrushImageView) editorFragmentBinding.editorView.viewBinding.brushView).undonePaths.isEmpty()) {
                    EditorFragmentBinding editorFragmentBinding2 = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding2);
                    BrushImageView brushImageView = (BrushImageView) editorFragmentBinding2.editorView.viewBinding.brushView;
                    if (!brushImageView.undonePaths.isEmpty()) {
                        brushImageView.paths.add(brushImageView.undonePaths.pop());
                        brushImageView.invalidate();
                        Function2 onPathsChanged = brushImageView.onPathsChanged;
                        if (onPathsChanged != null) {
                            onPathsChanged.invoke(brushImageView.paths, brushImageView.undonePaths);
                        }
                    }
                } else {
                    EditorViewModel editorViewModel = fragment.getViewModel();
                    HistoryItem currentItem = editorViewModel.snapshot(false);
                    EditHistory history = editorViewModel.history;
                    Stack redoStack = history.redoStack;
                    if (!redoStack.isEmpty()) {
                        historyItem = (HistoryItem) redoStack.pop();
                        // Mirrors undo: the current snapshot moves to the undo stack before the
                        // popped redo entry is restored.
                        history.undoStack.add(currentItem);
                    }
                    if (historyItem != null) {
                        fragment.restoreHistory(historyItem);
                    }
                }
                Bundle bundle = new Bundle();
                kb.a_2.a().a.zzy("EDIT_CUTOUT_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
