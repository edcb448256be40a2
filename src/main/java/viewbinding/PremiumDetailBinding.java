package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.valvotec.R;

/** Binding for the premium plan detail dialog (dialog_premium_detail). */
public final class PremiumDetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnSubscribe;
    /**
     * Two Groups, one for the purchased state and one for the not-purchased state; a Group sets
     * the visibility of the views it references.
     */
    public final Group groupNotPurchased;
    public final Group groupPurchased;
    public final ImageView ibClose;
    public final TextView tvDayFinal;
    public final TextView tvDivider;
    public final TextView tvNextBillingDate;
    public final TextView tvPlanTitle;
    public final TextView tvPurchaseGuideline;
    public final TextView tvSubscriptionAction;
    public final TextView tvTermAndPolicy;
    public final TextView tvTitle;
    public final TextView tvViewAllPlans;

    public PremiumDetailBinding(ConstraintLayout root, TextView btnSubscribe, Group groupNotPurchased, Group groupPurchased, ImageView ibClose, TextView tvDayFinal, TextView tvDivider, TextView tvNextBillingDate, TextView tvPlanTitle, TextView tvPurchaseGuideline, TextView tvSubscriptionAction, TextView tvTermAndPolicy, TextView tvTitle, TextView tvViewAllPlans) {
        this.root = root;
        this.btnSubscribe = btnSubscribe;
        this.groupNotPurchased = groupNotPurchased;
        this.groupPurchased = groupPurchased;
        this.ibClose = ibClose;
        this.tvDayFinal = tvDayFinal;
        this.tvDivider = tvDivider;
        this.tvNextBillingDate = tvNextBillingDate;
        this.tvPlanTitle = tvPlanTitle;
        this.tvPurchaseGuideline = tvPurchaseGuideline;
        this.tvSubscriptionAction = tvSubscriptionAction;
        this.tvTermAndPolicy = tvTermAndPolicy;
        this.tvTitle = tvTitle;
        this.tvViewAllPlans = tvViewAllPlans;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PremiumDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so the layout root comes back rather than
        // parent; parent is still passed so the root's layout_* attributes get params for it.
        View root = inflater.inflate(R.layout.dialog_premium_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id below is required. The first one missing throws a NullPointerException naming its
     * resource, so a layout edit that drops or renames a view fails here instead of at first use.
     */
    public static PremiumDetailBinding bind(View rootView) {
        // One id variable is reused, so the error message always names the lookup that failed.
        int id;
        id = R.id.btnSubscribe;
        // findChildViewById looks only among the descendants of rootView, so an id on the root
        // itself is not matched.
        TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (btnSubscribe == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.groupNotPurchased;
        Group groupNotPurchased = ViewBindings.findChildViewById(rootView, id);
        if (groupNotPurchased == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.groupPurchased;
        Group groupPurchased = ViewBindings.findChildViewById(rootView, id);
        if (groupPurchased == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ibClose;
        ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
        if (ibClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvDayFinal;
        TextView tvDayFinal = ViewBindings.findChildViewById(rootView, id);
        if (tvDayFinal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvDivider;
        TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
        if (tvDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvNextBillingDate;
        TextView tvNextBillingDate = ViewBindings.findChildViewById(rootView, id);
        if (tvNextBillingDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvPlanTitle;
        TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPlanTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvPurchaseGuideline;
        TextView tvPurchaseGuideline = ViewBindings.findChildViewById(rootView, id);
        if (tvPurchaseGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvSubscriptionAction;
        TextView tvSubscriptionAction = ViewBindings.findChildViewById(rootView, id);
        if (tvSubscriptionAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvTermAndPolicy;
        TextView tvTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
        if (tvTermAndPolicy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvViewAllPlans;
        TextView tvViewAllPlans = ViewBindings.findChildViewById(rootView, id);
        if (tvViewAllPlans == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new PremiumDetailBinding((ConstraintLayout) rootView, btnSubscribe, groupNotPurchased, groupPurchased, ibClose, tvDayFinal, tvDivider, tvNextBillingDate, tvPlanTitle, tvPurchaseGuideline, tvSubscriptionAction, tvTermAndPolicy, tvTitle, tvViewAllPlans);
    }
}
