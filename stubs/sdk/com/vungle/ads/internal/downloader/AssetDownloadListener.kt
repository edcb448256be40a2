package com.vungle.ads.internal.downloader

/** Stand-in for Vungle's asset download listener (obfuscated, com.vungle:vungle-ads not served). */
interface AssetDownloadListener
