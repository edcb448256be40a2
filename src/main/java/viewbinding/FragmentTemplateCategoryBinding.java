package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.valvotec.R;

/**
 * Binding for the template category screen (fragment_template_category).
 */
public final class FragmentTemplateCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton ibBack;
    public final EpoxyRecyclerView rcvList;
    public final TextView tvTitle;

    public FragmentTemplateCategoryBinding(ConstraintLayout root, ImageButton ibBack, EpoxyRecyclerView rcvList, TextView tvTitle) {
        this.root = root;
        this.ibBack = ibBack;
        this.rcvList = rcvList;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentTemplateCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false. Inflating with attach false returns
     * the inflated root, so it can be bound and then added by hand.
     */
    public static FragmentTemplateCategoryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_template_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three views are required. The lookups run in field order, and the first one that is
     * missing throws a NullPointerException with its resource name.
     */
    public static FragmentTemplateCategoryBinding bind(View rootView) {
        int id;
        id = R.id.ib_back;
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.rcv_list;
        EpoxyRecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
        if (rcvList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A ClassCastException here means the layout's root is no longer a ConstraintLayout.
        return new FragmentTemplateCategoryBinding((ConstraintLayout) rootView, ibBack, rcvList, tvTitle);
    }
}
