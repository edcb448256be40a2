/*
 * After a one-second delay, attaches a new HomeNavDestinationListener for the activity to its
 * NavController, so only later destination changes reach it.
 */
package home

import androidx.navigation.NavController
import kotlinx.coroutines.delay
import ixvelio.app.valvotec.screen.home.MainActivity

suspend fun DelayedTooltipCoroutine(activity: MainActivity) {
   delay(1000L)
   val navController: NavController = activity.navController
   val listener: HomeNavDestinationListener =
      HomeNavDestinationListener(activity)
   navController.addOnDestinationChangedListener(listener)
}
