package com.adcolony.sdk;

import android.app.Activity;

/** Stand-in for the AdColony SDK's interstitial activity (com.adcolony:sdk, not served by the registry). */
public class AdColonyInterstitialActivity extends Activity {
}
