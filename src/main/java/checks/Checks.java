package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's runtime checks and the ad adapter's error text.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** The text after the prefix. */
    public static String concat(String value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }

    /** An ad error with its code and message. */
    public static String createError(int code, String message) {
        return "Error " + code + ": " + message;
    }
}
