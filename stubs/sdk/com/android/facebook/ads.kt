package com.android.facebook

import android.app.Activity
import app.promo.bridge.MtmlPredictor
import app.promo.bridge.TaskRunnable
import org.json.JSONObject
import java.util.Locale

/**
 * Stand-in for the ad SDK hook the home screen calls on every resume (`ads.get(activity)`), which
 * the registry doesn't serve. No ads are shown; it remembers the activity last resumed and runs the
 * merged suggested-events step (TaskRunnable kind 0) for its screen, which facebook-core's model
 * manager leaves without a prediction while the Facebook SDK is not initialised.
 */
object ads {
    var activity: Activity? = null
        private set

    @JvmStatic
    fun get(activity: Activity) {
        this.activity = activity
        TaskRunnable(JSONObject(), "", MtmlPredictor(Locale.getDefault().language), activity.localClassName).run()
    }
}
