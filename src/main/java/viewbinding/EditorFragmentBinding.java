package viewbinding;

import android.view.View;

import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView;

/**
 * The cutout editor's views the editor's handlers use: the pad, the view that blocks input and
 * the retry button.
 */
public class EditorFragmentBinding {
    public final RemoveBackgroundEditorView editorView;
    public final View blockView;
    public final View btnRetry;

    /**
     * Keeps the three views as given. Nothing is looked up or checked here, so a null argument
     * stays null in its field.
     */
    public EditorFragmentBinding(RemoveBackgroundEditorView editorView, View blockView, View btnRetry) {
        this.editorView = editorView;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
    }
}
