package wk;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the IO dispatcher.
 */
public final class o_2 {
    public static final CoroutineDispatcher a = Dispatchers.getIO();

    private o_2() {
    }
}
