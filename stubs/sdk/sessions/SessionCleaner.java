package sessions;

import java.util.ArrayList;

/**
 * Stand-in for the AdColony SDK's session cleanup (com.adcolony:sdk, not served by the registry): keeps the ids of the sessions cleaned.
 */
public final class SessionCleaner {
    public static final ArrayList<String> cleaned = new ArrayList<>();

    private SessionCleaner() {
    }

    public static synchronized void clean(String sessionId) {
        cleaned.add(sessionId);
    }
}
