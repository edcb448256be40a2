package ads.web;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/** Stand-in for the AdColony SDK's shared state (not served by the registry): its executor and zones by id. */
public final class ThreadPool {
    public static final ExecutorService executor = Threads.executor;
    public static final HashMap<String, AdZone> zones = new HashMap<>();

    private ThreadPool() {
    }

    public static synchronized AdZone zoneFor(String zoneId) {
        return zones.get(zoneId);
    }
}
