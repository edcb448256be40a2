package ads.web;

import android.content.res.Resources;

import sync.CompletionFlag;

/**
 * Stand-in for the AdColony SDK's ad session (not served by the registry): two results the SDK
 * fills in, each with the flag that says it is ready.
 */
public class AdSession {
    public final CompletionFlag primaryFlag = new CompletionFlag();
    public final CompletionFlag secondaryFlag = new CompletionFlag();
    public volatile JsonObject primaryResult = new JsonObject();
    public volatile JsonObject secondaryResult = new JsonObject();

    public boolean destroyed;
    public String id = "";
    public AdContainer container;
    public Runnable destroyListener;

    /** Runs the listener when the session is destroyed, or now if it already is. */
    public void setOnDestroyListenerOrCall(Runnable listener) {
        synchronized (this) {
            if (!destroyed) {
                destroyListener = listener;
                return;
            }
        }
        listener.run();
    }

    public void destroy() {
        Runnable listener;
        synchronized (this) {
            destroyed = true;
            listener = destroyListener;
        }
        if (listener != null) {
            listener.run();
        }
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public JsonObject getPrimaryResult() {
        return primaryResult;
    }

    public JsonObject getSecondaryResult() {
        return secondaryResult;
    }
}
