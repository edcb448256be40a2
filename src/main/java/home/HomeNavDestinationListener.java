package home;

import ixvelio.app.valvotec.R;
import ixvelio.app.valvotec.screen.home.MainActivity;

import y3.c0_2;
import y3.t_2;

public final class HomeNavDestinationListener {

  public final MainActivity activity;

  public HomeNavDestinationListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Keeps the bottom bar in step with navigation: the project destination selects the projects
   * item, any other destination selects home.
   */
  public final void onDestinationChanged(t_2 controller, c0_2 destination) {
    int defaultValue = MainActivity.DEFAULT_VALUE;
    MainActivity activity = this.activity;
    int id;
    if (destination.h == R.id.projectFragment) {
      id = R.id.projects;
    } else {
      id = com.karumi.dexter.R.id.home;
    }

    activity.getBinding().bottomNavigation.setSelectedItemId(id);
    if (destination.h == R.id.projectFragment) {
      // Only the project destination also moves the main view model to tab 3; other destinations
      // leave the tab unchanged.
      activity.getMainViewModel().selectTab(3);
    }

  }

}
