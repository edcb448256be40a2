/*
 * Sets up the activity's purchase manager, then starts the primary and the secondary service, each
 * only if isReady returns true when it is checked.
 */
package home

import manager.PurchaseManager
import ixvelio.app.valvotec.screen.home.MainActivity

suspend fun PendingActionsCoroutine(activity: MainActivity) {
   val purchaseManager: PurchaseManager = activity.purchaseManager

   purchaseManager.setup(activity)
   if (activity.purchaseManager.isReady()) {
      val manager = activity.purchaseManager.primaryService
      manager.start()
   }

   if (activity.purchaseManager.isReady()) {
      val manager = activity.purchaseManager.secondaryService
      manager.start()
   }
}
