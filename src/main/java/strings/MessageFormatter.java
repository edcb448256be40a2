package strings;

/** String concatenation of the parts (Kotlin string templates). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Null parts are appended as "null"; no parts gives an empty string.
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
