package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.valvotec.R;

/**
 * Binding for the cutout template feed (activity_home_template).
 */
public final class HomeTemplateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final ImageButton ibMenu;
    public final ImageView ivProBadgeSetting;
    public final EpoxyRecyclerView rcvHomeService;

    public HomeTemplateBinding(ConstraintLayout root, ImageView back, ImageButton ibMenu, ImageView ivProBadgeSetting, EpoxyRecyclerView rcvHomeService) {
        this.root = root;
        this.back = back;
        this.ibMenu = ibMenu;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.rcvHomeService = rcvHomeService;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HomeTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, the parent must be non-null because addView is called on it. The
     * returned binding is the same either way.
     */
    public static HomeTemplateBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires back, menu, badge and list, checked in that order. The first one missing throws a
     * NullPointerException naming its resource.
     */
    public static HomeTemplateBinding bind(View rootView) {
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ib_menu;
        ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
        if (ibMenu == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iv_pro_badge_setting;
        ImageView ivProBadgeSetting = ViewBindings.findChildViewById(rootView, id);
        if (ivProBadgeSetting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.rcv_home_service;
        EpoxyRecyclerView rcvHomeService = ViewBindings.findChildViewById(rootView, id);
        if (rcvHomeService == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Casting to ConstraintLayout ties this binding to the layout's root type.
        return new HomeTemplateBinding((ConstraintLayout) rootView, back, ibMenu, ivProBadgeSetting, rcvHomeService);
    }
}
