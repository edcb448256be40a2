package manager

import android.app.Activity
import app.promo.bridge.TaskRunnable
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.c5_2
import com.inmobi.media.d_2
import com.inmobi.media.e6_2
import com.inmobi.media.m6_2
import com.inmobi.media.tc_2

/**
 * Stand-in for the ad/billing SDK starter the home screen holds, which the registry doesn't serve:
 * setup(activity) makes it ready; the primary service's start() runs the merged ad-unit load step
 * (TaskRunnable kind 2) and the secondary's the ad request step (kind 3), both against the InMobi
 * stand-ins.
 */
class PurchaseManager(private val activity: Activity) {

    private var ready = false

    val primaryService = Service { TaskRunnable(m6_2(), activity, activity.packageName, e6_2()) }
    val secondaryService = Service { TaskRunnable(d_2(), AdConfig(), tc_2(), c5_2 { }, 3) }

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
