package com.inmobi.sdk

/** Stand-in for InMobi's SdkInitializationListener (not served): told when the SDK is set up, with null on success. */
fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
