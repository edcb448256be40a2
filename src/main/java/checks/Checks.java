package checks;

/**
 * The ad adapter's error text.
 */
public final class Checks {

    private Checks() {
    }

    /** An ad error with its code and message. */
    public static String createError(int code, String message) {
        return "Error " + code + ": " + message;
    }
}
