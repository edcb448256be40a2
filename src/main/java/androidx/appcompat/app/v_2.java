package androidx.appcompat.app;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;

import ads.web.BridgeAdController;
import ads.web.ControllerLoader;
import ads.web.DisplayAdWebView;
import ads.web.JsonObject;

/**
 * Merged helper; the kind picks the role. 18: page steps of a banner ad web view (h answers a URL
 * load, a() marks the page ready); 22: the bridge controller's page step; 21: one session the ad
 * controller waited for is done; 19 (and newArray): a JSON array.
 */
public final class v_2 {
    public final int kind;
    public final Object target;
    public final JSONArray array = new JSONArray();

    public v_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind-only constructor, for the JSON array role with no target.
     */
    public v_2(int kind) {
        this(null, kind);
    }

    /** True when the load is handled here: once the page is ready, a link opens outside the ad. */
    public boolean h(String url) {
        DisplayAdWebView view = (DisplayAdWebView) target;
        // Loads before the page is ready, or with no URL, stay inside the web view.
        if (!view.isPageReady || url == null) {
            return false;
        }
        // NEW_TASK lets the start work from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
        return true;
    }

    public void a() {
        // Any kind other than 21 or 18 is taken as the bridge controller.
        if (kind == 21) {
            ((ControllerLoader) target).pendingDone();
        } else if (kind == 18) {
            ((DisplayAdWebView) target).isPageReady = true;
        } else {
            ((BridgeAdController) target).pageFinished();
        }
    }

    /**
     * The wrapped JSON is stored, not its wrapper.
     */
    public void c(JsonObject value) {
        array.put(value.json);
    }

    public void l(String value) {
        array.put(value);
    }
}
