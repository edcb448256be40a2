package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;

/**
 * Binding for a white template card (home_template_empty_item_view, a merge layout).
 */
public final class HomeTemplateEmptyItemViewBinding implements ViewBinding {
    public final View root;
    public final ConstraintLayout container;
    public final FrameLayout previewContainer;
    public final TextView title;
    public final ImageView viewThumbnail;

    public HomeTemplateEmptyItemViewBinding(View root, ConstraintLayout container, FrameLayout previewContainer, TextView title, ImageView viewThumbnail) {
        this.root = root;
        this.container = container;
        this.previewContainer = previewContainer;
        this.title = title;
        this.viewThumbnail = viewThumbnail;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is a merge, so its children can only be added straight into a real parent. The
     * parent itself becomes this binding's root. Calling this twice on the same parent adds a
     * second copy of each id, and binding then finds the copy that comes first in child order.
     */
    public static HomeTemplateEmptyItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating a merge attaches to the parent. There is no separate root view to hand back.
        inflater.inflate(R.layout.home_template_empty_item_view, parent);
        return bind(parent);
    }

    /**
     * Searches only the descendants of rootView, so rootView has to be the ViewGroup that received
     * the merge. All four views are required, and the first one missing throws.
     */
    public static HomeTemplateEmptyItemViewBinding bind(View rootView) {
        int id;
        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.preview_container;
        FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
        if (previewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.view_thumbnail;
        ImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (viewThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new HomeTemplateEmptyItemViewBinding((View) rootView, container, previewContainer, title, viewThumbnail);
    }
}
