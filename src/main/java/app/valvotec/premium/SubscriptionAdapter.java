/*
 * RecyclerView adapter that shows one row per billing plan in products, marking the row whose
 * product id matches selectedProduct and showing a promoted tag for ids listed in selectedIds.
 * onCreateViewHolder inflates the row and binds its views, failing fast if any expected view is
 * absent. onBindViewHolder works out the discount percent, the name with any free-trial note, the
 * price with a per-month figure for multi-month plans, and the discount description, then toggles
 * which price views are visible. Row clicks are passed on with the bound product through a click
 * listener.
 */
package app.valvotec.premium;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;

import viewbinding.SubscriptionItemBinding;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.data.PremiumPlan;
import ixvelio.app.valvotec.screen.home.view.HomeEventHandler;

import billing.BillingPlan;

import ui.ProductSelectedCallback;

import time.IsoPeriod;

import functions.TwoArgFunction;
import listeners.ItemClickListener;
import logging.Logger;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import util.Checks;

public final class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TwoArgFunction onProductSelected;
    /**
     * Compared by product id, not by reference, when deciding which row is highlighted; null
     * leaves every row with a non-null id unselected.
     */
    public BillingPlan selectedProduct;
    /**
     * Product ids whose rows show the promoted tag.
     */
    public List selectedIds;
    /**
     * Starts empty so getItemCount returns 0 until the owner supplies plans.
     */
    public List products = CollectionsKt.emptyList();

    public SubscriptionAdapter(ProductSelectedCallback onProductSelected) {
        this.onProductSelected = onProductSelected;
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Checks.checkParameterNotNull(holder, "holder");

        BillingPlan product = (BillingPlan) products.get(position);
        String productId = ((BillingPlan) products.get(position)).getProductId();
        BillingPlan selected = this.selectedProduct;
        // Selection is by id, so a new BillingPlan object for the same product still counts as
        // selected.
        boolean isSelected = Checks.areEqual(productId, selected != null ? selected.getProductId() : null);
        List ids = this.selectedIds;
        boolean isChecked = com.android.billingclient.api.AppUtils.isTrue(ids != null
                ? Boolean.valueOf(ids.contains(((BillingPlan) products.get(position)).getProductId()))
                : null);
        HomeEventHandler listener = new HomeEventHandler(this, 3);
        Checks.checkParameterNotNull(product, "product");
        boolean isDiscount2 = product.hasDiscount();
        boolean isOneTimeProduct = product.isOneTimePurchase();
        SkuDetails skuDetails = product.skuDetails;
        String discountText;
        // One-time products take the percent from the plan's discount string as a fraction; for
        // example "0.3" gives (int)(0.3 * 100) = 30 and the text 30%. A missing plan, missing
        // discount or unparsable string falls back to 0%.
        if (isOneTimeProduct) {
            PremiumPlan other = product.plan;
            String discount;
            Float parsedDiscount;
            float discountValue;
            if (other != null && (discount = other.getDiscount()) != null
                    && (parsedDiscount = StringsKt.toFloatOrNull(discount)) != null) {
                discountValue = parsedDiscount;
            } else {
                discountValue = 0.0F;
            }
            discountText = ((int) (discountValue * 100)) + "%";
        } else {
            // Subscriptions compute the saving against the full price: with a full price of
            // 10,000,000 micros and a discount phase of 7,000,000, the saving is 3,000,000, and
            // 3,000,000 / 10,000,000 * 100 gives 30%. Without a discount phase the SKU price is
            // subtracted instead.
            long originalPriceMicros = product.getPriceAmountMicros();
            com.android.billingclient.api.ProductDetails.PricingPhase discountPricingPhase = product.getDiscountPricingPhase();
            long priceAmountMicrosForSave =
                    originalPriceMicros - (discountPricingPhase != null
                            ? discountPricingPhase.getPriceAmountMicros()
                            : skuDetails != null ? skuDetails.getPriceAmountMicros() : 0L);
            // The float division keeps the fraction and the int cast truncates, so a ratio of
            // 0.333 gives 33%.
            discountText = ((int) (((float) priceAmountMicrosForSave / product.getPriceAmountMicros()) * 100)) + "%";
        }
        SubscriptionItemBinding binding = holder.binding;
        // Each selectable view gets the same flag, so their selected-state styling changes
        // together for the highlighted row.
        binding.subscriptionLayout.setSelected(isSelected);
        binding.checkbox.setSelected(isSelected);
        binding.tvPromoted.setSelected(isSelected);
        // INVISIBLE, so a hidden promoted tag still keeps its space and the row layout does
        // not shift.
        binding.tvPromoted.setVisibility(!isChecked ? View.INVISIBLE : View.VISIBLE);
        boolean hasFreeTrial = product.hasFreeTrial();
        TextView tvSubscriptionName = binding.tvSubscriptionName;
        String subscriptionName;
        // With a free trial the title is followed by " + " and the localized free-trial phrase for
        // the trial period.
        if (hasFreeTrial) {
            String freeTrialText = tvSubscriptionName.getResources().getString(
                    R.string.premium_plan_subtitle_free_trial_first,
                    com.facebook.internal.TemplateHelpers.periodText(tvSubscriptionName.getResources(), product.getFreeTrialPeriod()));
            subscriptionName = product.getTitle() + " + " + freeTrialText;
        } else {
            subscriptionName = product.getTitle();
        }
        tvSubscriptionName.setText(subscriptionName);
        tvSubscriptionName.setSelected(isSelected);
        String formattedPrice = product.getFormattedPrice();
        long priceAmount = product.getPriceAmountMicros();
        String productDetailsBillingPeriod = product.getBillingPeriod();
        com.android.billingclient.api.ProductDetails.PricingPhase monthlyPricingPhase = product.getBasePricingPhase();
        // The currency code comes from the base pricing phase, then the SKU details, and otherwise
        // is empty; an empty code makes Currency.getInstance throw below, which only drops the
        // per-month figure.
        String currencyCode = monthlyPricingPhase != null ? monthlyPricingPhase.getPriceCurrencyCode() : null;
        String description = "";
        if (currencyCode == null) {
            currencyCode = skuDetails != null ? skuDetails.getPriceCurrencyCode() : null;
            if (currencyCode == null) {
                currencyCode = "";
            }
        }
        // check subscription price for monthly
        String str = null;
        try {
            // Plans of a year or more count their years as 12 months each, otherwise the months
            // field is used; weeks and days give 0. Only periods above one month get a per-month
            // price, so monthly plans show none.
            IsoPeriod period = IsoPeriod.parse(productDetailsBillingPeriod);
            int monthToMonth =
                    (period.getYears() > 0)
                            ? period.getYears() * 12
                            : (period.getMonths() > 0) ? period.getMonths() : 0;
            if (monthToMonth > 1) {
                // The micro amount is divided by months in long arithmetic before converting to
                // units: 59,990,000 micros over 12 months gives 4,999,166, then 4.999166, which
                // the zero-fraction format rounds to a whole 5 in the plan's currency.
                float priceInMonth =
                        (priceAmount / monthToMonth) / 1.0e6f;
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setMaximumFractionDigits(0);
                format.setCurrency(Currency.getInstance(currencyCode));
                str = format.format(Float.valueOf(priceInMonth));
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
        }
        View root = binding.root;
        SpannedString spannedString;
        if (str != null) {
            String monthlyPriceText = root.getResources().getString(R.string.premium_plan_subtitle_monthly_price, str);
            Checks.checkExpressionNotNull(monthlyPriceText, "getString(...)");
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(monthlyPriceText);
                // If the price string is not found in the localized text, indexOf returns -1,
                // setSpan throws, and the catch drops the per-month figure.
                int start = StringsKt.indexOf(monthlyPriceText, str, 0, false);
                int end = str.length() + start;
                // bold the monthly price inside the subtitle
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedString = new SpannedString(builder);
            } catch (Exception e) {
                spannedString = null;
            }
        } else {
            spannedString = null;
        }
        String monthlyPriceLabel;
        // Only the text of the subtitle is used here; a non-blank subtitle is wrapped in
        // parentheses and appended after the formatted price with a space, so the line reads as
        // the full price followed by the per-month note in brackets.
        if (spannedString != null && (monthlyPriceLabel = spannedString.toString()) != null) {
            if (!StringsKt.isBlank(monthlyPriceLabel)) {
                monthlyPriceLabel = "(" + monthlyPriceLabel + ")";
            }
        } else {
            monthlyPriceLabel = null;
        }
        String currentSubscriptionPrice =
                formattedPrice + " " + (monthlyPriceLabel == null ? "" : monthlyPriceLabel);
        binding.tvSubscriptionPrice.setSelected(isSelected);
        binding.tvSubscriptionPrice.setText(currentSubscriptionPrice);
        // The full price and the discount price are never shown together.
        binding.tvSubscriptionPrice.setVisibility(!isDiscount2 ? View.VISIBLE : View.GONE);
        // Discounted rows show the discount price next to the full price, which is drawn with an
        // extra paint flag OR-ed onto the view's current flags.
        binding.tvDiscountPrice.setSelected(isSelected);
        binding.tvDiscountPrice.setText(product.getFormattedDiscountPrice());
        binding.tvDiscountPrice.setVisibility(isDiscount2 ? View.VISIBLE : View.GONE);
        TextView tvOriginalPrice = binding.tvOriginalPrice;
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | 16);
        tvOriginalPrice.setVisibility(isDiscount2 ? View.VISIBLE : View.GONE);
        tvOriginalPrice.setText(product.getFormattedPrice());
        TextView tvDiscountPercent = binding.tvDiscountPercent;
        Checks.checkNotNull(tvDiscountPercent);
        tvDiscountPercent.setVisibility(isDiscount2 ? View.VISIBLE : View.GONE);
        tvDiscountPercent.setSelected(isSelected);
        // The save label inserts the percent text worked out above.
        tvDiscountPercent.setText(
                tvDiscountPercent.getResources()
                        .getString(R.string.premium_plan_save_label, discountText));
        TextView textView = binding.tvDescription;
        Checks.checkNotNull(textView);
        // The description shows only on the selected row of a discounted plan.
        textView.setVisibility(isSelected && isDiscount2 ? View.VISIBLE : View.GONE);
        // description starts empty and is only filled for discounted plans, so a recycled holder
        // never keeps text from a previous product.
        if (product.hasDiscount()) {
            Resources resources2 = root.getResources();
            if (product.isOneTimePurchase()) {
                description = resources2.getString(R.string.premium_plan_subtitle_one_time_purchase);
                Checks.checkExpressionNotNull(description, "getString(...)");
            } else {
                // Subscriptions with more than one intro period use the pay-as-you-go text with
                // the period unit and its count, for example three monthly periods; a single
                // period uses the pay-upfront text with the discount price and the unit.
                int freeTrialPeriodNumber = product.getIntroPeriodCount();
                String freeTrialPeriodUnit = product.getIntroPeriodUnit();
                if (freeTrialPeriodNumber > 1) {
                    Checks.checkNotNull(resources2);
                    String freeTrialPeriodUnitPlural = com.facebook.internal.TemplateHelpers.periodTimesText(resources2, freeTrialPeriodUnit, freeTrialPeriodNumber);
                    String subscriptionString = com.facebook.internal.TemplateHelpers.periodText(resources2, freeTrialPeriodUnit);
                    description = resources2.getString(R.string.premium_plan_subtitle_pay_as_you_go_first, subscriptionString, freeTrialPeriodUnitPlural);
                    Checks.checkNotNull(description);
                } else {
                    Checks.checkNotNull(resources2);
                    String autoSubscriptionString = com.facebook.internal.TemplateHelpers.periodText(resources2, freeTrialPeriodUnit);
                    String freeTrialPriceAsString = product.getFormattedDiscountPrice();
                    description = resources2.getString(R.string.premium_plan_subtitle_pay_upfront_first, freeTrialPriceAsString, autoSubscriptionString);
                    Checks.checkNotNull(description);
                }
            }
        }
        textView.setText(description);
        // The click handler is rebuilt on every bind so it always carries the product now shown in
        // this holder.
        root.setOnClickListener(new ItemClickListener(6, listener, product));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        // Inflates without attaching to the parent, leaving that to RecyclerView.
        View inflate =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_subscription_item, viewGroup, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that view; lookups run in a fixed order and the first missing view is the one
        // reported.
        int i =
                R.id.checkbox;
        // The checkbox ID comes from the app's R.
        View checkbox = Checks.findChildViewById(R.id.checkbox, inflate);
        if (checkbox != null) {
            i = R.id.subscriptionLayout;
            ConstraintLayout constraintLayout =
                    (ConstraintLayout) Checks.findChildViewById(R.id.subscriptionLayout, inflate);
            if (constraintLayout != null) {
                i = R.id.subscriptionPrice;
                FrameLayout frameLayout =
                        (FrameLayout) Checks.findChildViewById(R.id.subscriptionPrice, inflate);
                if (frameLayout != null) {
                    i = R.id.tvDescription;
                    TextView textView = (TextView) Checks.findChildViewById(R.id.tvDescription, inflate);
                    if (textView != null) {
                        i = R.id.tvDiscountPercent;
                        TextView textView2 = (TextView) Checks.findChildViewById(R.id.tvDiscountPercent, inflate);
                        if (textView2 != null) {
                            i = R.id.tvDiscountPrice;
                            TextView textView3 =
                                    (TextView) Checks.findChildViewById(R.id.tvDiscountPrice, inflate);
                            if (textView3 != null) {
                                i = R.id.tvOriginalPrice;
                                TextView textView4 =
                                        (TextView) Checks.findChildViewById(R.id.tvOriginalPrice, inflate);
                                if (textView4 != null) {
                                    i = R.id.tvPromoted;
                                    TextView textView5 =
                                            (TextView) Checks.findChildViewById(R.id.tvPromoted, inflate);
                                    if (textView5 != null) {
                                        i = R.id.tvSubscriptionName;
                                        TextView textView6 =
                                                (TextView) Checks.findChildViewById(R.id.tvSubscriptionName, inflate);
                                        if (textView6 != null) {
                                            i = R.id.tvSubscriptionPrice;
                                            TextView textView7 =
                                                    (TextView) Checks.findChildViewById(R.id.tvSubscriptionPrice, inflate);
                                            if (textView7 != null) {
                                                // Reached only when every required view exists; the
                                                // root is cast to FrameLayout, so the layout's root
                                                // must be one.
                                                SubscriptionItemBinding subscriptionItemBinding =
                                                        new SubscriptionItemBinding(
                                                                (FrameLayout) inflate,
                                                                checkbox,
                                                                constraintLayout,
                                                                frameLayout,
                                                                textView,
                                                                textView2,
                                                                textView3,
                                                                textView4,
                                                                textView5,
                                                                textView6,
                                                                textView7);
                                                return new BindingViewHolder(subscriptionItemBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing ID into its resource name so the message is readable.
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
