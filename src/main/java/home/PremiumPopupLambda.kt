/*
 * Two no-argument callbacks chosen by kind. Kind 0 builds and returns an indefinite snackbar on
 * the activity's root view. Any other kind decides whether to open the premium plan screen. It is
 * skipped when the incoming intent is handled or the user is premium. Coming from onboarding it
 * always opens; otherwise it opens only when the subscription config asks for the popup. Each
 * opening records the current time in preferences.
 */
package home

import android.content.Intent
import app.valvotec.store.ProjectRepository
import com.android.billingclient.api.AppUtils
import com.google.android.material.snackbar.Snackbar
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.screen.home.MainActivity
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import ixvelio.app.valvotec.util.isPremium

class PremiumPopupLambda(private val activity: MainActivity, private val kind: Int) : () -> Any {


   override fun invoke(): Any {
      when (kind) {
         0 -> {
            // The empty text is replaced by a custom view later.
            return Snackbar.make(activity.binding.root, "", Snackbar.LENGTH_INDEFINITE)
         }
         else -> {
            // handleIncomingIntent runs first and may act on the intent; isPremium is checked only
            // when it returns false.
            if (activity.handleIncomingIntent(activity.intent) || isPremium()) {
               return Unit
            } else {
               val shouldShowDialog: Boolean =
                  AppUtils.isTrue(ProjectRepository.subscriptionConfig.value?.shouldShowPremiumPopup)
               val source: String = if (activity.intent.getBooleanExtra(
                     "KEY_FROM_ONBOARDING",
                     false
                  )
               ) "splash_screen" else "home_screen"
               // The onboarding extra decides both the source tag and whether the config flag is
               // consulted at all.
               if (!activity.intent.getBooleanExtra("KEY_FROM_ONBOARDING",
                     false)
               ) {
                  if (!shouldShowDialog) {
                     return Unit
                  }
               }

               activity.startActivity(Intent(activity,
                  PremiumPlanActivity::class.java).apply {
                  putExtra("source", source)
               })
               val currentTime: Long = System.currentTimeMillis()
               // Mode 0 is Context.MODE_PRIVATE; the timestamp goes into the same "snap_edit" file
               // used for the first-project flag.
               ValvoTecApplication.appContext.getSharedPreferences("snap_edit",
                  0).edit().putLong("LAST_TIME_SHOW_POPUP_PREMIUM", currentTime).apply()
               return Unit
            }
         }
      }
   }
}
