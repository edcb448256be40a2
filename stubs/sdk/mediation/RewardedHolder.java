package mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * Stand-in for the Pangle adapter's rewarded ad of Google Mobile Ads mediation (play-services-ads, not served by the registry): the callback set
 * once the ad has loaded.
 */
public final class RewardedHolder {
    public MediationRewardedAdCallback callback;
}
