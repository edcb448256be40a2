package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' mediation ad callback (play-services-ads, not served by the registry).
 */
public interface MediationAdCallback {

    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
