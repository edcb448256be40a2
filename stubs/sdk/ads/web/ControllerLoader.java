package ads.web;

import androidx.appcompat.widget.AdSessionStore;

/**
 * Stand-in for the AdColony SDK's controller loader (com.adcolony:sdk, not served by the registry): the expected SHA-1 of the downloaded
 * controller, its started/loaded state and the sessions it waits for before it finishes.
 */
public class ControllerLoader {
    public String controllerSha1 = "";
    public volatile boolean started;
    public volatile boolean loaded;
    public final AdSessionStore sessions = new AdSessionStore();
    public int pendingCount;
    public int retries;
    public boolean finished;

    public void retry() {
        retries++;
    }

    public void finish() {
        finished = true;
    }

    /** One awaited session is done; the last one finishes the controller. */
    public synchronized void pendingDone() {
        pendingCount--;
        if (pendingCount == 0) {
            finish();
        }
    }
}
