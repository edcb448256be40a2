package errors;

import timber.log.Timber;

/**
 * Error log of the network fetch code (through Timber).
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void error(String message, Throwable error) {
        // Timber drops the call when no tree is planted.
        Timber.e(error, message);
    }
}
