package app.valvotec.store

import android.content.Context
import timber.log.Timber

/**
 * Holds the app context for the screens that need one (the camera's temporary files). The home
 * view model calls track() when it starts and when it is cleared; the code shows nothing else it
 * reports, so it only logs the call.
 */
class AuthRepository(val context: Context) {

    fun track() {
        // The only effect of track() is one debug line under the tag "AuthRepository".
        Timber.tag("AuthRepository").d("track")
    }
}
