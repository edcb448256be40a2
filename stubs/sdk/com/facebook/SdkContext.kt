package com.facebook

import android.content.Context
import ixvelio.app.valvotec.ValvoTecApplication

/**
 * The Facebook SDK's application context holder: hands on to facebook-core's
 * FacebookSdk.getApplicationContext(). That call throws until the SDK is initialised (the app
 * never initialises it), so until then the app's own context is given.
 */
object SdkContext {
    @JvmStatic
    fun getApplicationContext(): Context =
        if (FacebookSdk.isInitialized()) FacebookSdk.getApplicationContext() else ValvoTecApplication.appContext
}
