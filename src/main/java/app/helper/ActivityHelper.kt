package app.helper

import android.app.Activity

/** Activity-bound helper of the home screen. */
class ActivityHelper(val activity: Activity)
