package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.removebg.customview.BrushImageView;

/**
 * Holds the cutout editor pad's inside: the brush view, inflated into the pad itself.
 */
public final class ViewRemoveBackgroundEditorBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final BrushImageView brushView;

    public ViewRemoveBackgroundEditorBinding(View root, BrushImageView brushView) {
        this.root = root;
        this.brushView = brushView;
    }

    public static ViewRemoveBackgroundEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is true, so the layout's views go into parent. parent becomes the root, and
        // brush_view is found inside it.
        inflater.inflate(R.layout.view_remove_background_editor, parent, true);
        return new ViewRemoveBackgroundEditorBinding(parent, parent.findViewById(R.id.brush_view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
