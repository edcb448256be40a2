package holder

import android.app.Application

/** Holds the application. */
class AppHolder(val application: Application)
