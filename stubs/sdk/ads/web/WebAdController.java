package ads.web;

import android.content.Context;

/**
 * Stand-in for the AdColony SDK's full-screen controller web view (not served by the registry).
 */
public class WebAdController extends AdController {

    public WebAdController(Context context) {
        super(context);
    }
}
