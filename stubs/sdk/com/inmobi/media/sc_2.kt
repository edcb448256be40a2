package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

/** Stand-in for InMobi's ad requester (obfuscated, not served): b(...) sends the request; no server, so it marks the ad requested and calls back. */
object sc_2 {
    @JvmStatic
    fun b(ad: d_2, config: AdConfig, request: tc_2, callback: c5_2) {
        ad.requested = true
        callback.onResult(ad)
    }
}
