package com.inmobi.media

/** Stand-in for InMobi's ad request (obfuscated, not served). */
class AdRequest
