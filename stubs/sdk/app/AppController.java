package app;

import android.util.DisplayMetrics;

import ads.web.AdDisabler;
import ads.web.MessageHandler;

/**
 * Stand-in for the AdColony SDK's static facade as the zone and command code calls it (not served by
 * the registry); the same controller as core.AppController. Available once the SDK has a context
 * and has not been switched off.
 */
public final class AppController {
    private static final Controller controller = new Controller();

    private AppController() {
    }

    public static boolean isAvailable() {
        return core.AppController.context != null && !AdDisabler.disabled;
    }

    public static Controller getController() {
        return controller;
    }

    public static void addListener(String type, MessageHandler handler) {
        core.AppController.registerHandler(type, handler);
    }

    /** The SDK's state as the user and the server set it. */
    public static final class Controller {
        public volatile boolean disabledByUser;
        public volatile boolean disabledByServer;

        public core.AppController.Notifier getErrorLog() {
            return core.AppController.getPlatform().getNotifier();
        }

        public DisplayMetrics getDisplay() {
            return core.AppController.getPlatform().getDisplay();
        }
    }
}
