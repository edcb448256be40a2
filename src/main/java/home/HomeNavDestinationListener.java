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
   * Keeps the bottom bar in step with navigation: the project destination selects the projects
   * item, any other destination selects home.
   */
  public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
    int defaultValue = MainActivity.DEFAULT_VALUE;
    MainActivity activity = this.activity;
    int id;
    if (destination.getId() == R.id.projectFragment) {
      id = R.id.projects;
    } else {
      id = R.id.home;
    }

    activity.getBinding().bottomNav.setSelectedItemId(id);
    if (destination.getId() == R.id.projectFragment) {
      // Only the project destination also moves the main view model to tab 3; other destinations
      // leave the tab unchanged.
      activity.getMainViewModel().dismiss();
    }

  }

}
