package com.inmobi.media

/** Stand-in for InMobi's ad object (obfuscated, not served): requested is set once its request is sent. */
class InMobiAd {
    var requested = false
}
