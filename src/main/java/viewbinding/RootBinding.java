/*
 * Wraps a single view and returns it from getRoot; no child views are kept.
 */
package viewbinding;

import android.view.View;

public final class RootBinding implements androidx.viewbinding.ViewBinding {
    public final View root;

    public RootBinding(View view) {
        this.root = view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
