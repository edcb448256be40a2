package androidx.compose.ui.graphics;

/** Compose colour helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The packed compose Color of an ARGB int. */
    public static long b(int color) {
        return ColorKt.Color(color);
    }
}
