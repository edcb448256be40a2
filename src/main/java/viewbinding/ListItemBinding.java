/*
 * Holds a list row's icon, title and subtitle under a ConstraintLayout root, which getRoot returns
 * typed.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The first TextView becomes title and the second subtitle. Both share a type, so swapped
     * arguments still compile.
     */
    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
