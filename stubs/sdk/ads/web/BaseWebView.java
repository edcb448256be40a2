package ads.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the AdColony SDK's ad web view base (not served by the registry): destroyed is set
 * once its teardown has been posted.
 */
public class BaseWebView extends WebView {
    public boolean destroyed;

    public BaseWebView(Context context) {
        super(context);
    }
}
