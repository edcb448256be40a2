/*
 * Keeps a root view with an ImageView thumbnail and a TextView label, and returns the root from
 * getRoot.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbnailItemBinding implements androidx.viewbinding.ViewBinding {
    public final TextView label;
    public final ImageView thumbnail;
    public final View root;

    public ThumbnailItemBinding(View root, ImageView thumbnail, TextView label, int kind) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
