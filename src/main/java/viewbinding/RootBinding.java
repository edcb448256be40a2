package viewbinding;

import android.view.View;

/**
 * Holds a single root view with no children bound.
 */
public final class RootBinding implements u4.a_2 {
    public final View root;

    public RootBinding(View view) {
        this.root = view;
    }
}
