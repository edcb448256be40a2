package com.android.facebook

import android.app.Activity

/**
 * Stand-in for the ad SDK hook the home screen calls on every resume (`ads.get(activity)`), which
 * the registry doesn't serve. No ads are shown; it only remembers the activity last resumed.
 */
object ads {
    var activity: Activity? = null
        private set

    @JvmStatic
    fun get(activity: Activity) {
        this.activity = activity
    }
}
