package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

/** Stand-in for InMobi's SDK entry (not served): init(...) sets it up; here it records the account and reports success. */
object InMobiSdk {
    var accountId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, listener: SdkInitializationListener, accountId: String, config: JSONObject) {
        this.accountId = accountId
        // Always reports success, unchecked.
        listener.onInitializationComplete(null)
    }
}
