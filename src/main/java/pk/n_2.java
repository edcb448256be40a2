package pk;

import kotlin.text.StringsKt;

/**
 * String helpers.
 */
public final class n_2 {

    private n_2() {
    }

    public static boolean t0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
