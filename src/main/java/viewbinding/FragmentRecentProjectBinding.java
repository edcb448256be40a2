package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.valvotec.R;

/**
 * Binding for the recent projects tab (fragment_recent_project).
 */
public final class FragmentRecentProjectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView delete;
    public final TextView deletedText;
    public final LinearLayout layoutDeleted;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutMenu;
    public final LinearLayout layoutUpgradePro;
    public final EpoxyRecyclerView rcvList;
    public final TextView select;
    public final CheckBox selectAll;
    public final TextView tvActionUpgradeProButton;
    public final TextView tvUpgradePro;

    public FragmentRecentProjectBinding(ConstraintLayout root, TextView delete, TextView deletedText, LinearLayout layoutDeleted, LinearLayout layoutEmpty, LinearLayout layoutMenu, LinearLayout layoutUpgradePro, EpoxyRecyclerView rcvList, TextView select, CheckBox selectAll, TextView tvActionUpgradeProButton, TextView tvUpgradePro) {
        this.root = root;
        this.delete = delete;
        this.deletedText = deletedText;
        this.layoutDeleted = layoutDeleted;
        this.layoutEmpty = layoutEmpty;
        this.layoutMenu = layoutMenu;
        this.layoutUpgradePro = layoutUpgradePro;
        this.rcvList = rcvList;
        this.select = select;
        this.selectAll = selectAll;
        this.tvActionUpgradeProButton = tvActionUpgradeProButton;
        this.tvUpgradePro = tvUpgradePro;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentRecentProjectBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the XML root have no container to resolve
        // against and are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, because otherwise addView throws a
     * NullPointerException. The parent is still passed to the inflater so it can build the root's
     * layout params from it. Attaching is done here rather than by the inflater, which would
     * return the parent instead of the inflated root.
     */
    public static FragmentRecentProjectBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is required. The first lookup that finds nothing throws a NullPointerException
     * naming that view's resource, and no binding is built. The lookup searches only the root's
     * descendants, never the root itself.
     */
    public static FragmentRecentProjectBinding bind(View rootView) {
        // Reassigned before each lookup, so a failure message always names the view that was being
        // looked for.
        int id;
        id = R.id.delete;
        TextView delete = ViewBindings.findChildViewById(rootView, id);
        if (delete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deleted_text;
        TextView deletedText = ViewBindings.findChildViewById(rootView, id);
        if (deletedText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layout_deleted;
        LinearLayout layoutDeleted = ViewBindings.findChildViewById(rootView, id);
        if (layoutDeleted == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layout_empty;
        LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmpty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layout_menu;
        LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
        if (layoutMenu == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layout_upgrade_pro;
        LinearLayout layoutUpgradePro = ViewBindings.findChildViewById(rootView, id);
        if (layoutUpgradePro == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.rcv_list;
        EpoxyRecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
        if (rcvList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.select;
        TextView select = ViewBindings.findChildViewById(rootView, id);
        if (select == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.select_all;
        CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
        if (selectAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_action_upgrade_pro_button;
        TextView tvActionUpgradeProButton = ViewBindings.findChildViewById(rootView, id);
        if (tvActionUpgradeProButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_upgrade_pro;
        TextView tvUpgradePro = ViewBindings.findChildViewById(rootView, id);
        if (tvUpgradePro == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout in every layout variant, or this cast throws a
        // ClassCastException after all the lookups have passed.
        return new FragmentRecentProjectBinding((ConstraintLayout) rootView, delete, deletedText, layoutDeleted, layoutEmpty, layoutMenu, layoutUpgradePro, rcvList, select, selectAll, tvActionUpgradeProButton, tvUpgradePro);
    }
}
