package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.n_2
import java.io.File

/** Stand-in for Vungle's ad loader (obfuscated, not served): b(...) downloads an ad's assets into file; no server, so nothing is fetched. */
open class e_2 {
    companion object {
        @JvmStatic
        fun b(file: File, loader: e_2, listener: n_2, callback: h_2) {
        }
    }
}
