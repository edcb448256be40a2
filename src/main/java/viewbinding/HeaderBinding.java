/*
 * Holds a header's icon and label under a ConstraintLayout, which getRoot returns with its own
 * type so callers need no cast.
 */
package viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final TextView label;

    /**
     * The argument order is icon, container, then label; the root is the second argument.
     */
    public HeaderBinding(AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TextView textView) {
        this.icon = appCompatImageView;
        this.container = constraintLayout;
        this.label = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
