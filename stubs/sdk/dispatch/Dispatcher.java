package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the AdColony SDK's reply dispatcher (not served by the registry): runs posted tasks
 * on the main thread and keeps them in posted.
 */
public final class Dispatcher {
    public final ArrayList<Runnable> posted = new ArrayList<>();

    public static void post(Dispatcher dispatcher, Runnable task) {
        synchronized (dispatcher.posted) {
            dispatcher.posted.add(task);
        }
        new Handler(Looper.getMainLooper()).post(task);
    }
}
