package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

/** Stand-in for InMobi's ad requester (obfuscated, not served): sendRequest(...) sends the request; no server, so it marks the ad requested and calls back. */
object AdRequester {
    @JvmStatic
    fun sendRequest(ad: InMobiAd, config: AdConfig, request: AdRequest, callback: AdRequestCallback) {
        ad.requested = true
        callback.onResult(ad)
    }
}
