package services

import android.app.Activity

/**
 * Stand-in for the services SDK set up by the removing-background screen (unnamed in the code);
 * nothing is set up here.
 */
class ServicesInitializer {
    fun setup(activity: Activity) {
    }
}
