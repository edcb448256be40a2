package com.inmobi.media

/** Stand-in for InMobi's ad request callback (obfuscated, not served). */
fun interface c5_2 {
    fun onResult(ad: d_2)
}
