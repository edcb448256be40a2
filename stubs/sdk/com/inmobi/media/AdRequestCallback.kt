package com.inmobi.media

/** Stand-in for InMobi's ad request callback (obfuscated, not served). */
fun interface AdRequestCallback {
    fun onResult(ad: InMobiAd)
}
