package home;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.home.MainActivity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class HomeNavDestinationListener implements NavController.OnDestinationChangedListener {

  public final MainActivity activity;

  public HomeNavDestinationListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Keeps the bottom bar in step with navigation: the project destination checks the projects
   * item, any other destination checks home.
   */
  public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
    MainActivity activity = this.activity;
    int id;
    if (destination.getId() == R.id.projectFragment) {
      id = R.id.projects;
    } else {
      id = R.id.home;
    }

    // Checked without selecting it: selecting would hand the item to the bar's listener, which
    // navigates once more.
    activity.getBinding().bottomNav.getMenu().findItem(id).setChecked(true);
    if (destination.getId() == R.id.projectFragment) {
      // Only the project destination also dismisses the first-project snackbar (main view model);
      // other destinations leave it shown.
      activity.getFirstProjectSnackbar().dismiss();
    }

  }

}
