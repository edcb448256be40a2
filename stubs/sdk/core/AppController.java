package core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.web.MessageHandler;
import ads.web.ResourceProvider;
import timber.log.Timber;

/**
 * Stand-in for the AdColony SDK's static controller facade (not served by the registry). Handlers
 * are registered under a message type; dispatch() delivers a message from the ad controller to the
 * handlers of its type, and send() keeps the messages the app sends back (sent).
 */
public final class AppController {
    public static Context context;

    private static final HashMap<String, List<MessageHandler>> handlers = new HashMap<>();
    public static final ArrayList<ResourceProvider> sent = new ArrayList<>();
    private static final Platform platform = new Platform();

    private AppController() {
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

    public static void dispatch(ResourceProvider message) {
        List<MessageHandler> list;
        synchronized (AppController.class) {
            list = handlers.containsKey(message.type) ? new ArrayList<>(handlers.get(message.type)) : new ArrayList<MessageHandler>();
        }
        for (MessageHandler handler : list) {
            handler.handle(message);
        }
    }

    public static synchronized void send(ResourceProvider message) {
        sent.add(message);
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
