package com.inmobi.media

import android.content.Context

/** Stand-in for InMobi's ad unit loader (obfuscated, not served): a(...) loads an ad unit; here it only records the id. */
class m6_2 {
    var loadedId: String? = null
        private set

    companion object {
        @JvmStatic
        fun a(loader: m6_2, context: Context, id: String, config: e6_2) {
            loader.loadedId = id
        }
    }
}
