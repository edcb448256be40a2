package mediation;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/**
 * Stand-in for the Pangle adapter's app-open ad of Google Mobile Ads mediation (play-services-ads, not served by the registry): the callback
 * set once the ad has loaded.
 */
public final class AppOpenHolder {
    public MediationAdCallback callback;
}
