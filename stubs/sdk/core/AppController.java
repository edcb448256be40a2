package core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.web.ControllerMessage;
import ads.web.MessageHandler;
import timber.log.Timber;

/**
 * Stand-in for the AdColony SDK's static controller facade (not served by the registry). Handlers
 * are registered under a message type; dispatch() delivers a message from the ad controller to the
 * handlers of its type, and send() keeps the messages the app sends back (sent).
 */
public final class AppController {
    public static Context context;
    public static Context appContext;

    private static final HashMap<String, List<MessageHandler>> handlers = new HashMap<>();
    public static final ArrayList<ControllerMessage> sent = new ArrayList<>();
    private static final Platform platform = new Platform();

    private AppController() {
    }

    private static final Instance instance = new Instance();
    private static final ads.web.SdkController controller = new ads.web.SdkController();
    public static volatile boolean ready;

    /** The SDK's controller. */
    public static ads.web.SdkController instance() {
        return controller;
    }

    public static boolean hasContext() {
        return context != null;
    }

    /** Whether the SDK has been configured and its controller is running. */
    public static boolean isReady() {
        return ready;
    }

    public static Instance getInstance() {
        return instance;
    }

    public static Platform getPlatform() {
        return platform;
    }

    public static synchronized void registerHandler(String type, MessageHandler handler) {
        List<MessageHandler> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public static void dispatch(ControllerMessage message) {
        List<MessageHandler> list;
        synchronized (AppController.class) {
            list = handlers.containsKey(message.type) ? new ArrayList<>(handlers.get(message.type)) : new ArrayList<MessageHandler>();
        }
        for (MessageHandler handler : list) {
            handler.handle(message);
        }
    }

    public static synchronized void send(ControllerMessage message) {
        sent.add(message);
    }

    /** The SDK's state: registered sessions, the log and the ad session store. */
    public static final class Instance {
        public final SessionRegistry sessionRegistry = new SessionRegistry();
        public final androidx.appcompat.widget.AdSessionStore sessions = new androidx.appcompat.widget.AdSessionStore();

        public SessionRegistry getSessionRegistry() {
            return sessionRegistry;
        }

        public Notifier getLogger() {
            return platform.notifier;
        }

        public androidx.appcompat.widget.AdSessionStore getSessions() {
            return sessions;
        }
    }

    /** The ids of the ad sessions the SDK has open. */
    public static final class SessionRegistry {
        public final java.util.Set<String> ids = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

        public void unregister(String sessionId) {
            ids.remove(sessionId);
        }
    }

    /** The SDK's platform services: display, log and error handler. */
    public static final class Platform {
        public final Notifier notifier = new Notifier();

        public DisplayMetrics getDisplay() {
            return Resources.getSystem().getDisplayMetrics();
        }

        public Notifier getNotifier() {
            return notifier;
        }

        public Notifier getErrorHandler() {
            return notifier;
        }
    }

    /** The SDK's log: level 0 is an error, higher levels are less severe. */
    public static final class Notifier {
        public void log(String message, int flags, int level, boolean report) {
            if (level == 0) {
                Timber.e(message);
            } else {
                Timber.d(message);
            }
        }

        public void error(String message, int flags, int level, boolean report) {
            Timber.e(message);
        }
    }
}
