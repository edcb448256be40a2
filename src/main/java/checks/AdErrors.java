package checks;

/**
 * The ad adapter's error text.
 */
public final class AdErrors {

    private AdErrors() {
    }

    /** An ad error with its code and message. */
    public static String createError(int code, String message) {
        // Example: code 3 with "No fill" gives "Error 3: No fill".
        return "Error " + code + ": " + message;
    }
}
