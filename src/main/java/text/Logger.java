package text;

import java.util.Arrays;

/** String.format with the first count arguments (Kotlin's String.format(format, *args)). */
public final class Logger {
    private Logger() {
    }

    public static String format(Object[] args, int count, String format, String expression) {
        // Arguments past count are dropped. A count above args.length pads with nulls.
        return String.format(format, Arrays.copyOf(args, count));
    }
}
