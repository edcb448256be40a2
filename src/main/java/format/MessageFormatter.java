package format;

/** String building of the plan rows (Kotlin string templates). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** text between prefix and suffix. */
    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }
}
