package ads.web;

/** Stand-in for the AdColony SDK's interstitial listener (not served by the registry): onClosed() is its closed callback. */
public interface InterstitialListener {
    void onClosed(AdInterstitialRef ad);
}
