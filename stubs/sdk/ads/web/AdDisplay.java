package ads.web;

import android.content.Context;

/**
 * Stand-in for the AdColony SDK's display web view (not served by the registry): process() runs
 * its pending display step once.
 */
public class AdDisplay extends BaseWebView {
    public boolean processed;

    public AdDisplay(Context context) {
        super(context);
    }

    public static void process(AdDisplay display) {
        display.processed = true;
    }
}
