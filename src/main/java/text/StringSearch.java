package text;

import kotlin.text.StringsKt;

/** String search (kotlin indexOf and isBlank). */
public final class StringSearch {
    private StringSearch() {
    }

    /** indexOf(other, startIndex, ignoreCase) with Kotlin's default-argument mask. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
