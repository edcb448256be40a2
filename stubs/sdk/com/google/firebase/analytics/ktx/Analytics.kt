package com.google.firebase.analytics.ktx

import analytics.Analytics
import com.google.firebase.ktx.Firebase

/**
 * Stand-in for `Firebase.analytics` (`com.google.firebase:firebase-analytics-ktx`), which the
 * registry doesn't serve: the shared analytics stand-in, whose logEvent keeps events in memory.
 */
val Firebase.analytics: Analytics
    get() = Analytics.getInstance()
