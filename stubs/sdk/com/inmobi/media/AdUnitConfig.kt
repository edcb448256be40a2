package com.inmobi.media

/** Stand-in for InMobi's ad unit configuration (obfuscated, not served). */
class AdUnitConfig
