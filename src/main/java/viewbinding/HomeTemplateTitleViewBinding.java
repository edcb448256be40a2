package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;

/**
 * Binding for a category title row (home_template_title_view, a merge layout).
 */
public final class HomeTemplateTitleViewBinding implements ViewBinding {
    public final View root;
    public final ImageView ivMore;
    public final TextView title;
    public final ImageView tvBadge;

    public HomeTemplateTitleViewBinding(View root, ImageView ivMore, TextView title, ImageView tvBadge) {
        this.root = root;
        this.ivMore = ivMore;
        this.title = title;
        this.tvBadge = tvBadge;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A non-null parent is required because a merge layout's children need a container. The parent
     * doubles as the binding root.
     */
    public static HomeTemplateTitleViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.home_template_title_view, parent);
        return bind(parent);
    }

    /**
     * Three required lookups over the parent's descendants. The first one missing throws with its
     * resource name.
     */
    public static HomeTemplateTitleViewBinding bind(View rootView) {
        int id;
        id = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_badge;
        ImageView tvBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvBadge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new HomeTemplateTitleViewBinding((View) rootView, ivMore, title, tvBadge);
    }
}
