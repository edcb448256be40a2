package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding for one plan row (view_subscription_item); SubscriptionAdapter looks its views up. */
public final class SubscriptionItemBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * checkbox is typed as a plain View, so only View methods are reachable through it.
     */
    public final View checkbox;
    public final ConstraintLayout subscriptionLayout;
    /**
     * subscriptionPrice is the container and tvSubscriptionPrice is the text inside it.
     */
    public final FrameLayout subscriptionPrice;
    public final TextView tvDescription;
    public final TextView tvDiscountPercent;
    public final TextView tvDiscountPrice;
    public final TextView tvOriginalPrice;
    public final TextView tvPromoted;
    public final TextView tvSubscriptionName;
    public final TextView tvSubscriptionPrice;

    /**
     * There is no bind here: the views come from the caller, and nothing checks that they are
     * non-null or under root.
     */
    public SubscriptionItemBinding(FrameLayout root, View checkbox, ConstraintLayout subscriptionLayout, FrameLayout subscriptionPrice, TextView tvDescription, TextView tvDiscountPercent, TextView tvDiscountPrice, TextView tvOriginalPrice, TextView tvPromoted, TextView tvSubscriptionName, TextView tvSubscriptionPrice) {
        this.root = root;
        this.checkbox = checkbox;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionPrice = subscriptionPrice;
        this.tvDescription = tvDescription;
        this.tvDiscountPercent = tvDiscountPercent;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPromoted = tvPromoted;
        this.tvSubscriptionName = tvSubscriptionName;
        this.tvSubscriptionPrice = tvSubscriptionPrice;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
