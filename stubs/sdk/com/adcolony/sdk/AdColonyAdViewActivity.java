package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK's ad view activity (com.adcolony:sdk, not served by the registry):
 * close() closes it once its ad view is gone.
 */
public class AdColonyAdViewActivity extends Activity {
    public void close() {
        finish();
    }
}
