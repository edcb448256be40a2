/*
 * Keeps a root view and the ShapeableImageView thumbnail inside it; getRoot returns the root as
 * given.
 */
package viewbinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ShapeableImageView thumbnail;

    public ImageItemBinding(View view, ShapeableImageView shapeableImageView) {
        this.root = view;
        this.thumbnail = shapeableImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
