package androidx.core.widget;

import android.widget.ListView;

/**
 * A list's auto-scroll state as its scroll runnable reads it: o while animating, m when the ramp
 * must restart, n when the list's touch sequence must be cancelled first; a is the ramp.
 */
public class g_2 {
    public boolean o;
    public boolean m;
    public boolean n;
    public final Ramp a = new Ramp();
    public final ListView c;
    public final ListView q;

    public g_2(ListView list) {
        c = list;
        // c and q hold the same list.
        q = list;
    }

    /** Whether the list can still scroll in the ramp's direction. */
    public boolean f() {
        // Zero velocity gives direction 0, which counts as unable to scroll.
        int direction = (int) Math.signum(a.d);
        return direction != 0 && q.canScrollList(direction);
    }

    /**
     * Ramp of the scroll speed: e start time, g stop time (-1 none), f time of the last delta,
     * h value when stopped, i ramp-down ms, d target velocity (pixels per ms, signed).
     */
    public static final class Ramp {
        public long e;
        public long f;
        public long g = -1L;
        public float h;
        public int i = 500;
        public float d;
        public int rampUp = 500;

        /** The ramp value at the time: up to 0.5 while scrolling, then 0.5 to 1 while stopping. */
        public float a(long now) {
            if (now < e) {
                return 0f;
            }
            if (g < 0 || now < g) {
                // Example: 250 ms into a 500 ms ramp-up gives 0.5 × 0.5 = 0.25.
                return 0.5f * Math.max(0f, Math.min(1f, (now - e) / (float) rampUp));
            }
            // Rises from 1 − h at the stop to 1 after i ms; with h 0.5 and i 500, 250 ms after
            // stopping gives 0.75.
            return (1 - h) + h * Math.max(0f, Math.min(1f, (now - g) / (float) i));
        }
    }
}
