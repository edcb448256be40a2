package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.valvotec.R;

/**
 * Binding for the home tab (activity_home).
 */
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton ibMenu;
    public final ImageView imgLogo;
    public final ImageView ivProBadgeSetting;
    public final EpoxyRecyclerView rcvHomeService;
    public final ViewStub stubTutorial;
    public final ImageView vAddPhoto;

    public HomeBinding(ConstraintLayout root, ImageButton ibMenu, ImageView imgLogo, ImageView ivProBadgeSetting, EpoxyRecyclerView rcvHomeService, ViewStub stubTutorial, ImageView vAddPhoto) {
        this.root = root;
        this.ibMenu = ibMenu;
        this.imgLogo = imgLogo;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.rcvHomeService = rcvHomeService;
        this.stubTutorial = stubTutorial;
        this.vAddPhoto = vAddPhoto;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params but is attached to only when requested. A null parent
     * combined with attachToParent true fails in addView.
     */
    public static HomeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six required lookups. Failure throws at the first missing view, in field order, with its
     * resource name.
     */
    public static HomeBinding bind(View rootView) {
        int id;
        id = R.id.ib_menu;
        ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
        if (ibMenu == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img_logo;
        ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
        if (imgLogo == null) {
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
        // The field keeps pointing at the ViewStub object. Once the stub is inflated it is taken
        // out of the hierarchy, so its inflated content has to be reached through the view that
        // inflate returns, not through this field.
        id = R.id.stub_tutorial;
        ViewStub stubTutorial = ViewBindings.findChildViewById(rootView, id);
        if (stubTutorial == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.v_add_photo;
        ImageView vAddPhoto = ViewBindings.findChildViewById(rootView, id);
        if (vAddPhoto == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or this cast throws after every lookup has
        // succeeded.
        return new HomeBinding((ConstraintLayout) rootView, ibMenu, imgLogo, ivProBadgeSetting, rcvHomeService, stubTutorial, vAddPhoto);
    }
}
