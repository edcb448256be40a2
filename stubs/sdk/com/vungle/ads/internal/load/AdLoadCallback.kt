package com.vungle.ads.internal.load

/** Stand-in for Vungle's ad load callback (obfuscated, not served). */
interface AdLoadCallback
