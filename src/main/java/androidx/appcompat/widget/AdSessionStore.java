package androidx.appcompat.widget;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad session store (interstitials by id, ad sessions by id), and the report
 * of a command for a view id its container doesn't hold.
 */
public final class AdSessionStore {
    /**
     * Concurrent, so interstitials can be read and written from several threads.
     */
    public final ConcurrentHashMap interstitialsById = new ConcurrentHashMap();
    public final Map sessionsById = new HashMap();

    public static void reportMissingView(String type, String id) {
        // Logged as an error with the command type and the id.
        Timber.e("%s: no view with id %s", type, id);
    }
}
