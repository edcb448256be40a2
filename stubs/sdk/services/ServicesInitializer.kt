package services

import android.app.Activity
import app.promo.bridge.TaskRunnable
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

/**
 * Stand-in for the services SDK set up by the removing-background screen (unnamed in the code):
 * setup runs the merged InMobi init step (TaskRunnable kind 4) against the InMobi stand-in.
 */
class ServicesInitializer {
    var ready = false
        private set

    fun setup(activity: Activity) {
        TaskRunnable(activity, SdkInitializationListener { ready = it == null }, activity.packageName, JSONObject()).run()
    }
}
