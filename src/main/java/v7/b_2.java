package v7;

import kotlinx.coroutines.flow.SharingStarted;

/**
 * Holds the lazy sharing start.
 */
public final class b_2 {
    public static final SharingStarted h = SharingStarted.Companion.getLazily();

    private b_2() {
    }
}
