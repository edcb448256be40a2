package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;

/**
 * Binding for a home template card (home_template_item_view, a merge layout).
 */
public final class HomeTemplateItemBinding implements ViewBinding {
    public final View root;
    public final ImageView iconPro;
    public final FrameLayout previewWithThumbnail;
    public final ProgressBar progress;
    public final TextView title;
    public final ImageView viewThumbnail;

    public HomeTemplateItemBinding(View root, ImageView iconPro, FrameLayout previewWithThumbnail, ProgressBar progress, TextView title, ImageView viewThumbnail) {
        this.root = root;
        this.iconPro = iconPro;
        this.previewWithThumbnail = previewWithThumbnail;
        this.progress = progress;
        this.title = title;
        this.viewThumbnail = viewThumbnail;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The parent is mandatory because a merge layout has no root of its own. The parent becomes
     * the root and keeps any children it already held.
     */
    public static HomeTemplateItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The merged children join the parent's existing children. Later lookups return the first
        // match in child order.
        inflater.inflate(R.layout.home_template_item_view, parent);
        return bind(parent);
    }

    /**
     * All five views are required, including the progress bar and the pro icon. A missing one
     * throws a NullPointerException naming its resource, and lookups stop at the first failure.
     */
    public static HomeTemplateItemBinding bind(View rootView) {
        int id;
        id = R.id.icon_pro;
        ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
        if (iconPro == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.preview_with_thumbnail;
        FrameLayout previewWithThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (previewWithThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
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
        return new HomeTemplateItemBinding((View) rootView, iconPro, previewWithThumbnail, progress, title, viewThumbnail);
    }
}
