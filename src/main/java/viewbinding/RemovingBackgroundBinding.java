package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ixvelio.app.valvotec.R;

/**
 * Holds the removing-background dialog: its root and the cancel text.
 */
public final class RemovingBackgroundBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final TextView tvCancel;

    public RemovingBackgroundBinding(View root, TextView tvCancel) {
        this.root = root;
        this.tvCancel = tvCancel;
    }

    public static RemovingBackgroundBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent, so the root's layout_* attributes are dropped.
        View root = inflater.inflate(R.layout.activity_removing_background, null, false);
        // Unlike bind elsewhere, this lookup is unchecked, so tvCancel is null if tv_cancel is
        // absent.
        return new RemovingBackgroundBinding(root, root.findViewById(R.id.tv_cancel));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
