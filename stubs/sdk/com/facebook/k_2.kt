package com.facebook

import android.content.Context
import ixvelio.app.valvotec.ValvoTecApplication

/** Stand-in for the Facebook SDK's application context holder (obfuscated, not served). */
object k_2 {
    @JvmStatic
    fun a(): Context = ValvoTecApplication.appContext
}
