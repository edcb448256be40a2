package util;

import app.network.AdEventHandler;

/**
 * The ad and network code's log helpers.
 */
public final class Logger {

    private Logger() {
    }

    public static String join(String first, String second) {
        // Plain concatenation; a null argument appears as "null".
        return first + second;
    }

    /** A log message builder (an AdEventHandler of kind 15) holding the text. */
    public static AdEventHandler newBuilder(int kind, String text) {
        // kind goes to the builder's constructor, and text is its first appended content.
        AdEventHandler builder = new AdEventHandler(kind);
        builder.append(text);
        return builder;
    }

    public static void log(String message, int flags, int level, boolean report) {
        logging.Logger.log(message, flags, level, report);
    }
}
