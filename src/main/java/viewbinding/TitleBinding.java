/*
 * Keeps a root view and one TextView label; getRoot returns the root as passed in.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

public final class TitleBinding implements androidx.viewbinding.ViewBinding {
    public final TextView label;
    public final View root;

    public TitleBinding(View view, TextView textView) {
        this.root = view;
        this.label = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
