package s7;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout included as the editor panels' unlock row.
 */
public final class a_2 implements ViewBinding {
    public final View root;

    public a_2(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
