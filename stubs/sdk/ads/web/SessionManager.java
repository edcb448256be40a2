package ads.web;

import java.util.ArrayList;

/**
 * Stand-in for the AdColony SDK's session message store (not served by the registry): keeps the
 * session messages until flush() drops them.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public final ArrayList<ControllerMessage> messages = new ArrayList<>();

    public static SessionManager getInstance() {
        return instance;
    }

    public synchronized void handleMessage(ControllerMessage message) {
        messages.add(message);
    }

    public synchronized void flush() {
        messages.clear();
    }
}
