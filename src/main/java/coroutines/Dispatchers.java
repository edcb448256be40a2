package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/** The dispatcher for background (blocking) work: Dispatchers.IO. */
public final class Dispatchers {
    /**
     * Read once when the class loads. The same shared dispatcher is used everywhere.
     */
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
