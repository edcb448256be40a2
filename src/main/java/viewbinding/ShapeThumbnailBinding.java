/*
 * Keeps a root view with a ShapeableImageView thumbnail and a title TextView; getRoot returns the
 * root as given.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeThumbnailBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ShapeableImageView thumbnail;
    public final TextView title;

    public ShapeThumbnailBinding(View view, ShapeableImageView shapeableImageView, TextView textView) {
        this.root = view;
        this.thumbnail = shapeableImageView;
        this.title = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
