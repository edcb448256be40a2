package androidx.appcompat.widget;

import timber.log.Timber;

/**
 * Merged helper: reports a command for a view id its container doesn't hold.
 */
public final class g4_2 {

    private g4_2() {
    }

    public static void j(String type, String id) {
        Timber.e("%s: no view with id %s", type, id);
    }
}
