package ads.web;

import android.webkit.WebViewClient;

/**
 * Stand-in for the AdColony SDK's base web view client of its controller web views (not served by
 * the registry); it keeps the platform's default handling.
 */
public class BaseWebViewClient extends WebViewClient {
    public final AdController controller;

    public BaseWebViewClient(AdController controller) {
        this.controller = controller;
    }
}
