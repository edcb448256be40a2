package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerImageView;

/**
 * Binding for a preview layer's content (layer_item_view, merged into the layer).
 */
public final class LayerItemBinding implements ViewBinding {
    public final ViewGroup root;
    public final LayerImageView mainView;
    public final TextView tapToReplace;

    public LayerItemBinding(ViewGroup root, LayerImageView mainView, TextView tapToReplace) {
        this.root = root;
        this.mainView = mainView;
        this.tapToReplace = tapToReplace;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is merged into the parent, so the parent must be non-null. Inflating a merge
     * without a root throws an InflateException.
     */
    public static LayerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layer_item_view, parent);
        return bind(parent);
    }

    /**
     * Looks up mainView first, then tapToReplace. `id` holds whichever lookup failed, so the
     * message names that view.
     */
    public static LayerItemBinding bind(ViewGroup rootView) {
        int id = R.id.main_view;
        LayerImageView mainView = ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = R.id.tap_to_replace;
            TextView tapToReplace = ViewBindings.findChildViewById(rootView, id);
            if (tapToReplace != null) {
                return new LayerItemBinding(rootView, mainView, tapToReplace);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
