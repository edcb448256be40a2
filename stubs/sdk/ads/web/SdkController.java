package ads.web;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the AdColony SDK's controller (not served by the registry): the options latch, the
 * ad sessions, message listeners by type, modules, the count of live ad views and the heartbeat
 * settings.
 */
public class SdkController {
    public final OptionsLatch optionsLatch = new OptionsLatch();
    public final SessionStore sessions = new SessionStore();
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final HashMap<Integer, Object> modules = new HashMap<>();
    public final MessageRegistry messageRegistry = new MessageRegistry();
    public final JsonObject heartbeatSettings = new JsonObject();
    public int activeViewCount;
    public boolean viewsReleased;

    public SessionStore sessionStore() {
        return sessions;
    }

    public ListenerRegistry listenerRegistry() {
        return listeners;
    }

    public void onViewsReleased() {
        viewsReleased = true;
    }

    /** Ready once the app's options have been set; waiters wait on it. */
    public static final class OptionsLatch {
        public volatile boolean ready;
    }

    /** Ad sessions by id under lock, and their containers by session id. */
    public static final class SessionStore {
        public final HashMap<String, AdSession> sessionsById = new HashMap<>();
        public final Object lock = new Object();
        public final HashMap<String, AdContainer> containers = new HashMap<>();

        public void removeContainer(AdContainer container) {
            synchronized (lock) {
                containers.remove(container.sessionId);
            }
        }
    }

    public static final class ListenerRegistry {
        public final HashMap<String, ArrayList<MessageListener>> listeners = new HashMap<>();
    }

    /** Module ids the controller's messages are routed to. */
    public static final class MessageRegistry {
        public final ArrayList<Integer> moduleIds = new ArrayList<>();

        public synchronized void removeModule(int moduleId) {
            moduleIds.remove(Integer.valueOf(moduleId));
        }
    }
}
