package ads.web;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the AdColony SDK's task runner (com.adcolony:sdk, not served by the registry): the SDK's executor, the main thread, and opening
 * intents (kept in launched).
 */
public final class TaskExecutor {
    public static final ThreadPoolExecutor executor = Threads.executor;
    public static final ArrayList<Intent> launched = new ArrayList<>();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        Threads.post(task);
    }

    /** Runs the task on the main thread: now when already on it, otherwise posted. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Runs the task after the delay in ms. */
    public static void schedule(Runnable task, long delayMs) {
        scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public static synchronized void launchIntent(Intent intent, boolean external) {
        launched.add(intent);
        if (core.AppController.context != null) {
            core.AppController.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
