package ads.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the AdColony SDK's controller web view (not served by the registry): pageFinished()
 * is its step once a page has loaded.
 */
public class AdController extends WebView {
    public boolean pageLoaded;

    public AdController(Context context) {
        super(context);
    }

    public void pageFinished() {
        pageLoaded = true;
    }
}
