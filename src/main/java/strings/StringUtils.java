package strings;

/**
 * String joining used by the network cache.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Null arguments are appended as "null".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
