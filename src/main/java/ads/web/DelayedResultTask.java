/*
 * Callable that either waits on one of an AdSession's completion flags and then returns that
 * session's primary or secondary result, or sends a fatal event bundle through an EventSender. The
 * kind picks the branch, and the target must match it or the cast throws ClassCastException. The
 * timestamp field serves as the wait limit in milliseconds when waiting, and as the reported time
 * for the fatal event.
 */
package ads.web;

import android.os.Bundle;

import java.util.concurrent.Callable;

import events.EventSender;
import sync.CompletionFlag;

public final class DelayedResultTask implements Callable {

    public final int kind;

    public final long timestamp;

    public final Object target;

    public DelayedResultTask(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        // Kinds 0 and 1 both wait. awaitResult then maps kind 0 to the primary flag and any other
        // kind to the secondary one.
        switch (kind) {
            case 0:
                return awaitResult();
            case 1:
                return awaitResult();
            default:
                // Reports a fatal event stamped with the stored time
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((EventSender)target).events.send(bundle);
                return null;
        }
    }

    // Waits up to the stored time for the session's flag, then returns the matching result
    public final JsonObject awaitResult() {
        DelayedResultTask task = this;
        int kind = task.kind;
        long timestamp = task.timestamp;
        Object target = task.target;
        switch (kind) {
            default:
                {
                AdSession session = (AdSession)target;
                CompletionFlag flag = session.secondaryFlag;
                // The unlocked check skips locking once the flag is done, and the recheck under
                // the lock avoids waiting after completion has already happened. The timestamp > 0
                // test matters because wait(0) would block with no limit.
                if (!flag.done && timestamp > 0) {
                    synchronized (flag) {
                        if (!flag.done) {
                            try {
                                // Returns on notify, timeout, interrupt or a spurious wakeup. The
                                // interrupt is swallowed, and in every case the result is read
                                // next, even if the flag is still not done.
                                flag.wait(timestamp);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
                return session.getSecondaryResult();
                }
            case 0:
                {
                    AdSession session = (AdSession)target;
                    CompletionFlag flag = session.primaryFlag;
                    if (!flag.done && timestamp > 0) {
                        synchronized (flag) {
                            if (!flag.done) {
                                try {
                                    flag.wait(timestamp);
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    }
                    return session.getPrimaryResult();
                }
        }
    }
}
