package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

/** Offers a key to a view tree's unhandled-key listeners (ViewCompat's library-only entry). */
public final class UnhandledKeyEvents {
    /**
     * No instances; only the static entry is used.
     */
    private UnhandledKeyEvents() {
    }

    public static boolean dispatchBeforeCallback(View root, KeyEvent event) {
        // True when a listener consumed the key before normal dispatch.
        return ViewCompat.dispatchUnhandledKeyEventBeforeCallback(root, event);
    }
}
