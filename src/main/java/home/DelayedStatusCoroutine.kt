/*
 * Waits eight seconds, then dismisses the first-project snackbar if it is still shown or queued.
 */
package home

import kotlinx.coroutines.delay
import ixvelio.app.valvotec.screen.home.MainActivity

suspend fun DelayedStatusCoroutine(activity: MainActivity) {
   delay(8000L)
   if (activity.firstProjectSnackbar.isShownOrQueued) activity.firstProjectSnackbar.dismiss()
}
