package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ixvelio.app.valvotec.R;

/** Binding for the premium plan screen (activity_premium_plan). */
public final class PremiumPlanBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 backdropPager;
    public final TextView btnSubscribe;
    public final TextView feedback;
    public final ImageView ibClose;
    public final RecyclerView rvSubscription;
    public final NestedScrollView scrollView;
    public final TextView tvTermAndPolicy;
    public final TextView tvViewDetail;

    public PremiumPlanBinding(FrameLayout root, ViewPager2 backdropPager, TextView btnSubscribe, TextView feedback, ImageView ibClose, RecyclerView rvSubscription, NestedScrollView scrollView, TextView tvTermAndPolicy, TextView tvViewDetail) {
        this.root = root;
        this.backdropPager = backdropPager;
        this.btnSubscribe = btnSubscribe;
        this.feedback = feedback;
        this.ibClose = ibClose;
        this.rvSubscription = rvSubscription;
        this.scrollView = scrollView;
        this.tvTermAndPolicy = tvTermAndPolicy;
        this.tvViewDetail = tvViewDetail;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_* attributes are ignored and whoever adds the view must
     * give it layout params.
     */
    public static PremiumPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremiumPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the binding's root is always the
        // layout root and never parent.
        View root = inflater.inflate(R.layout.activity_premium_plan, parent, false);
        if (attachToParent) {
            // This throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view is required. A missing id throws a NullPointerException with the resource name,
     * checked in field order.
     */
    public static PremiumPlanBinding bind(View rootView) {
        int id;
        id = R.id.backdropPager;
        ViewPager2 backdropPager = ViewBindings.findChildViewById(rootView, id);
        if (backdropPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnSubscribe;
        TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (btnSubscribe == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.feedback;
        TextView feedback = ViewBindings.findChildViewById(rootView, id);
        if (feedback == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ibClose;
        ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
        if (ibClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.rvSubscription;
        RecyclerView rvSubscription = ViewBindings.findChildViewById(rootView, id);
        if (rvSubscription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvTermAndPolicy;
        TextView tvTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
        if (tvTermAndPolicy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvViewDetail;
        TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
        if (tvViewDetail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout root must be a FrameLayout, or this cast fails.
        return new PremiumPlanBinding((FrameLayout) rootView, backdropPager, btnSubscribe, feedback, ibClose, rvSubscription, scrollView, tvTermAndPolicy, tvViewDetail);
    }
}
