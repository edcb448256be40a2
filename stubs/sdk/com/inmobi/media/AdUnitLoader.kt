package com.inmobi.media

import android.content.Context

/** Stand-in for InMobi's ad unit loader (obfuscated, not served): load(...) loads an ad unit; here it only records the id. */
class AdUnitLoader {
    var loadedId: String? = null
        private set

    companion object {
        @JvmStatic
        fun load(loader: AdUnitLoader, context: Context, id: String, config: AdUnitConfig) {
            loader.loadedId = id
        }
    }
}
