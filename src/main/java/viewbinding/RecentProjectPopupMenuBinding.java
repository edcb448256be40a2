package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;

/**
 * Binding for the recent project popup menu (recent_project_popup_menu).
 */
public final class RecentProjectPopupMenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvDelete;
    public final TextView tvDuplicate;
    public final TextView tvEdit;

    public RecentProjectPopupMenuBinding(LinearLayout root, TextView tvDelete, TextView tvDuplicate, TextView tvEdit) {
        this.root = root;
        this.tvDelete = tvDelete;
        this.tvDuplicate = tvDuplicate;
        this.tvEdit = tvEdit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecentProjectPopupMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    public static RecentProjectPopupMenuBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recent_project_popup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every menu entry is required. A missing id throws a NullPointerException naming the
     * resource.
     */
    public static RecentProjectPopupMenuBinding bind(View rootView) {
        int id;
        // The layout ids are snake_case, such as tv_delete, while the fields are camelCase.
        id = R.id.tv_delete;
        TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
        if (tvDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_duplicate;
        TextView tvDuplicate = ViewBindings.findChildViewById(rootView, id);
        if (tvDuplicate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_edit;
        TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
        if (tvEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The popup's root must be a LinearLayout for this cast.
        return new RecentProjectPopupMenuBinding((LinearLayout) rootView, tvDelete, tvDuplicate, tvEdit);
    }
}
