/*
 * Handles clicks for the premium plan dialog, with one listener class serving several buttons and
 * the action code given at construction choosing the behaviour in onClick. Most actions record an
 * analytics event and then act on the dialog, its host activity or its view model: opening the
 * terms page, refreshing, starting the billing flow for the dialog's plan, closing the screen,
 * dismissing the dialog, or opening the subscription management page. The listener holds no state
 * beyond the action code and the dialog it was built for.
 */
package app.valvotec.premium;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import ixvelio.app.valvotec.ValvoTecApplication;
import ixvelio.app.valvotec.R;

import analytics.AnalyticsProvider;



import logging.Logger;


import billing.BillingPlan;

import util.Checks;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 terms, 1 and 2 restore, 3 subscribe, 4 back, 5 dismiss, and
     * any other value opens subscription management.
     */
    public final int action;
    public final PremiumDetailDialog fragment;

    public PremiumClickListener(PremiumDetailDialog premiumBottomSheetDialog, int i) {
        this.action = i;
        this.fragment = premiumBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDetailDialog dialog;
        int i = this.action;
        PremiumDetailDialog premiumBottomSheetDialog = this.fragment;
        switch (i) {
            case 0:
                dialog = premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                Bundle bundle = new Bundle();
                AnalyticsProvider.getInstance()
                        .a
                        .zzy("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                String string =
                        dialog.getString(R.string.terms_and_policy_url);
                Intent intent =
                        new Intent("android.intent.action.VIEW", Uri.parse(string));
                // Starting the activity throws when no installed app can handle the link; the
                // error is logged so the click does nothing instead of crashing the dialog.
                try {
                    dialog.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Logger.INSTANCE.error(e);
                    return;
                }
            // Actions 1 and 2 run the same steps: log the restore event and ask the view model to
            // refresh.
            case 1:
                dialog = premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                Bundle bundle2 = new Bundle();
                AnalyticsProvider.getInstance()
                        .a
                        .zzy("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle2);
                ((PremiumViewModel) dialog.viewModel.getValue()).refresh();
                return;
            case 2:
                dialog = premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                Bundle bundle3 = new Bundle();
                AnalyticsProvider.getInstance()
                        .a
                        .zzy("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle3);
                ((PremiumViewModel) dialog.viewModel.getValue()).refresh();
                return;
            case 3:
                dialog = premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                // The event carries the plan's product id so the subscribe event can be told apart
                // per plan; the same plan object is then handed to the billing flow.
                kotlin.Pair[] pairArr =
                        new kotlin.Pair[1];
                BillingPlan plan = dialog.plan;
                String productId = plan.getProductId();
                Bundle bundle4 = new Bundle();
                pairArr[0] =
                        new kotlin.Pair("product_id", productId);
                bundle4.putAll(BundleKt.bundleOf(pairArr));
                AnalyticsProvider.getInstance()
                        .a
                        .zzy("PREMIUM_PLAN_CLICK_SUBSCRIBE", bundle4);
                PremiumViewModel viewModel =
                        (PremiumViewModel) dialog.viewModel.getValue();
                // The billing flow needs the host activity, and requireActivity throws if the
                // dialog is not attached, so this must run while the dialog is shown.
                FragmentActivity requireActivity =
                        dialog.requireActivity();
                Checks.checkExpressionNotNull(requireActivity, "requireActivity(...)");
                viewModel.launchBillingFlow(requireActivity, plan);
                return;
            case 4:
                dialog =
                        premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                // Finishing the host activity closes the whole premium screen, not just the
                // dialog; the back event is logged after that.
                dialog.requireActivity().finish();
                Bundle bundle5 = new Bundle();
                AnalyticsProvider.getInstance()
                        .a
                        .zzy("PREMIUM_PLAN_CLICK_BACK", bundle5);
                return;
            case 5:
                dialog =
                        premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                // Dismisses without the state-saved check, so this works even after the activity
                // has saved its instance state.
                dialog.dismissAllowingStateLoss();
                return;
            default:
                dialog = premiumBottomSheetDialog;
                Checks.checkParameterNotNull(dialog, "this$0");
                ValvoTecApplication application =
                        ValvoTecApplication.instance;
                // The management link is read from shared preferences; when none is stored the URI
                // is built from an empty string.
                String linkUrl =
                        ValvoTecApplication.Companion.getAppContext()
                                .getSharedPreferences("snap_edit", 0)
                                .getString("SUBSCRIPTION_MANAGEMENT_URL", null);
                Uri parse = Uri.parse(linkUrl != null ? linkUrl : "");
                dialog.startActivity(
                        new Intent("android.intent.action.VIEW", parse));
                return;
        }
    }
}
