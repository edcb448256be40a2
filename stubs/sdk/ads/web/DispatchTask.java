package ads.web;

/**
 * Stand-in for the AdColony SDK's scheduled task (not served by the registry). Kind 28 is the
 * tracker's heartbeat: when it is due it sends the next one.
 */
public class DispatchTask implements Runnable {
    public final int kind;
    public final AdTracker tracker;
    public final androidx.emoji2.text.HeartbeatSettings settings;

    public DispatchTask(int kind, AdTracker tracker, androidx.emoji2.text.HeartbeatSettings settings) {
        this.kind = kind;
        this.tracker = tracker;
        this.settings = settings;
    }

    @Override
    public void run() {
        new androidx.activity.f_2(24, tracker).run();
    }
}
