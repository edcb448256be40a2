/*
 * Gives a dialog button its label and click behaviour, chosen by type: type 0 opens the store and
 * finishes the activity, type 1 dismisses the dialog, and any other type shows a "got it" label
 * and does nothing on click.
 */
package home;

import android.app.Dialog;

import app.valvotec.subscription.BaseActivity;

import dialog.DialogButtonAction;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.home.MainActivity;

import util.ActivityHelper;

public final class MainDialogAction implements DialogButtonAction {

  public final int type;
  public final BaseActivity context;

  public MainDialogAction(BaseActivity activity, int type) {
    this.type = type;
    context = activity;
  }

  @Override
  public final void onClick(Dialog dialog) {
    switch (type) {
      case 0 -> {
        // Types 0 and 1 cast context to MainActivity, so they need that activity; the default
        // label works with any BaseActivity.
        MainActivity activity = (MainActivity) context;
        ActivityHelper.openStore(activity);
        activity.finish();
      }
      case 1 -> {
        // A null dialog is skipped instead of dismissed.
        if (dialog != null) {
          dialog.dismiss();
        }
      }
      default -> {
      }
    }
  }

  @Override
  public final String getLabel() {
    return switch (this.type) {
      case 0 -> {
        MainActivity activity = (MainActivity) context;
        yield activity.getString(R.string.popup_update_available_btn_update);
      }
      case 1 -> {
        MainActivity activity = (MainActivity) context;
        yield activity.getString(R.string.common_cancel);
      }
      default -> {
        yield context.getString(R.string.common_got_it);
      }
    };
  }

}
