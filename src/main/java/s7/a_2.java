package s7;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.valvotec.R;

/**
 * Binding of the layout included as the editor panels' unlock row.
 */
public final class a_2 implements ViewBinding {
    public final View root;
    public final View llLockBtnUnlock;

    public a_2(View root) {
        this(root, root.findViewById(R.id.ll_lock_btn_unlock));
    }

    public a_2(View root, View llLockBtnUnlock) {
        this.root = root;
        this.llLockBtnUnlock = llLockBtnUnlock;
    }

    public static a_2 bind(View rootView) {
        int id = R.id.ll_lock_btn_unlock;
        View llLockBtnUnlock = ViewBindings.findChildViewById(rootView, id);
        if (llLockBtnUnlock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new a_2(rootView, llLockBtnUnlock);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
