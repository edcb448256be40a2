package manager

import android.app.Activity
import app.promo.bridge.TaskRunnable
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.AdRequest
import com.inmobi.media.AdRequestCallback
import com.inmobi.media.AdUnitConfig
import com.inmobi.media.AdUnitLoader
import com.inmobi.media.InMobiAd

/**
 * Stand-in for the ad/billing SDK starter the home screen holds, which the registry doesn't serve:
 * setup(activity) makes it ready; the primary service's start() runs the merged ad-unit load step
 * (TaskRunnable kind 2) and the secondary's the ad request step (kind 3), both against the InMobi
 * stand-ins.
 */
class PurchaseManager(private val activity: Activity) {

    private var ready = false

    val primaryService = Service { TaskRunnable(AdUnitLoader(), activity, activity.packageName, AdUnitConfig()) }
    val secondaryService = Service { TaskRunnable(InMobiAd(), AdConfig(), AdRequest(), AdRequestCallback { }, 3) }

    fun setup(activity: Activity) {
        ready = true
    }

    fun isReady(): Boolean = ready

    class Service(private val task: () -> Runnable) {
        var started = false
            private set

        fun start() {
            task().run()
            started = true
        }
    }
}
