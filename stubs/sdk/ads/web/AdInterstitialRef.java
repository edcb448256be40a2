package ads.web;

/**
 * Stand-in for the AdColony SDK's interstitial ad (com.adcolony:sdk, not served by the registry): its ids, state (4 to 6: shown, closing,
 * closed) and the callback waiting for it to close.
 */
public class AdInterstitialRef {
    public volatile int state;
    public androidx.appcompat.app.v_2 pendingCallback;
    public String sessionId;
    public String adId;
    public String zoneId;
    public String requestId;
    public InterstitialListener listener;
}
