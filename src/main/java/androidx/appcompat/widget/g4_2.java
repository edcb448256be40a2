package androidx.appcompat.widget;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Merged helper: the ad session store (c: interstitials by id, f: ad sessions by id), and the report
 * of a command for a view id its container doesn't hold.
 */
public final class g4_2 {
    public final ConcurrentHashMap c = new ConcurrentHashMap();
    public final Map f = new HashMap();

    public static void j(String type, String id) {
        Timber.e("%s: no view with id %s", type, id);
    }
}
