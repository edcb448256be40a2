/*
 * Dialog using the app's dark status bar theme whose back press finishes the fragment's host
 * activity, closing the premium screen instead of only dismissing the dialog.
 */
package app.valvotec.premium;

import android.app.Dialog;
import android.content.Context;

import ixvelio.app.valvotec.R;

public final class PremiumPurchaseDialog extends Dialog {
    public final PremiumDetailDialog fragment;

    public PremiumPurchaseDialog(PremiumDetailDialog premiumBottomSheetDialog, Context context) {
        super(context, R.style.Theme_IxveLio_DarkStatusBar);
        this.fragment = premiumBottomSheetDialog;
    }

    @Override
    public final void onBackPressed() {
        fragment.requireActivity().finish();
    }
}
