package s7;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.valvotec.R;

/**
 * Binding of the layout included as the editor panels' unlock row.
 */
public final class EditorMenuUnlockBinding implements ViewBinding {
    public final View root;
    public final View llLockBtnUnlock;

    public EditorMenuUnlockBinding(View root) {
        // findViewById returns null for a missing id, so llLockBtnUnlock may be null here, unlike
        // with bind.
        this(root, root.findViewById(R.id.ll_lock_btn_unlock));
    }

    public EditorMenuUnlockBinding(View root, View llLockBtnUnlock) {
        this.root = root;
        this.llLockBtnUnlock = llLockBtnUnlock;
    }

    public static EditorMenuUnlockBinding bind(View rootView) {
        int id = R.id.ll_lock_btn_unlock;
        View llLockBtnUnlock = ViewBindings.findChildViewById(rootView, id);
        // A missing view throws here and names the resource, rather than failing later on a null.
        if (llLockBtnUnlock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EditorMenuUnlockBinding(rootView, llLockBtnUnlock);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
