package manager

import android.app.Activity

/**
 * Stand-in for the ad/billing SDK starter the home screen holds, which the registry doesn't serve:
 * setup(activity) makes it ready, and each service's start() only marks that service started.
 */
class PurchaseManager(private val activity: Activity) {

    private var ready = false

    val primaryService = Service()
    val secondaryService = Service()

    fun setup(activity: Activity) {
        ready = true
    }

    fun isReady(): Boolean = ready

    class Service {
        var started = false
            private set

        fun start() {
            started = true
        }
    }
}
