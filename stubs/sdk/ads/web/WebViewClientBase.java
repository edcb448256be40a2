package ads.web;

import android.webkit.WebViewClient;

/**
 * Stand-in for the AdColony SDK's base web view client of its ad web views (not served by the
 * registry); it keeps the platform's default handling.
 */
public class WebViewClientBase extends WebViewClient {
    public final AdWebView adView;

    public WebViewClientBase(AdWebView adView, int kind) {
        this.adView = adView;
    }

    /** The blank client an ad web view gets while it is torn down. */
    public WebViewClientBase(BaseWebView view, int kind) {
        this.adView = null;
    }
}
