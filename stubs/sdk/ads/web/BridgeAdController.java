package ads.web;

import android.content.Context;

/**
 * Stand-in for the AdColony SDK's bridge controller web view (not served by the registry).
 */
public class BridgeAdController extends AdController {

    public BridgeAdController(Context context) {
        super(context);
    }
}
