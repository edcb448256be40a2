package ads.web;

import android.content.Context;

/**
 * Stand-in for the AdColony SDK's banner (display) ad web view (not served by the registry).
 */
public class DisplayAdWebView extends AdWebView {
    public boolean isPageReady;

    public DisplayAdWebView(Context context) {
        super(context);
    }
}
