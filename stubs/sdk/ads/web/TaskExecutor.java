package ads.web;

import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the AdColony SDK's task runner (com.adcolony:sdk, not served by the registry): the SDK's executor, the main thread, and opening
 * intents (kept in launched).
 */
public final class TaskExecutor {
    public static final ThreadPoolExecutor executor = Threads.executor;
    public static final ArrayList<Intent> launched = new ArrayList<>();

    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        Threads.post(task);
    }

    public static synchronized void launchIntent(Intent intent, boolean external) {
        launched.add(intent);
        if (core.AppController.context != null) {
            core.AppController.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
