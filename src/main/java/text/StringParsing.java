package text;

import kotlin.text.StringsKt;

/** String to number (kotlin toFloatOrNull). */
public final class StringParsing {
    private StringParsing() {
    }

    public static Float toFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
