package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for Google Mobile Ads' rewarded mediation callback (play-services-ads, not served by the registry).
 */
public interface MediationRewardedAdCallback extends MediationAdCallback {

    void onUserEarnedReward(RewardItem reward);
}
