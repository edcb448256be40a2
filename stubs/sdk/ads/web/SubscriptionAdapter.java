package ads.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the AdColony SDK's ad web view base (not served by the registry; unrelated to the
 * app's premium SubscriptionAdapter): destroyed is set once its teardown has been posted.
 */
public class SubscriptionAdapter extends WebView {
    public boolean destroyed;

    public SubscriptionAdapter(Context context) {
        super(context);
    }
}
