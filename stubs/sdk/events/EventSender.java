package events;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the crash-reporting SDK's analytics event sender (Crashlytics, not in the build):
 * keeps the events sent.
 */
public final class EventSender {
    public final Events events = new Events();

    public static final class Events {
        public final ArrayList<Bundle> sent = new ArrayList<>();

        public synchronized void send(Bundle event) {
            sent.add(event);
        }
    }
}
