package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.AssetDownloadListener
import java.io.File

/** Stand-in for Vungle's ad loader (obfuscated, not served): downloadAssets(...) downloads an ad's assets into file; no server, so nothing is fetched. */
open class AdLoader {
    companion object {
        @JvmStatic
        fun downloadAssets(file: File, loader: AdLoader, listener: AssetDownloadListener, callback: AdLoadCallback) {
        }
    }
}
