package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' reward item (play-services-ads, not served by the registry).
 */
public interface RewardItem {

    int getAmount();

    String getType();
}
