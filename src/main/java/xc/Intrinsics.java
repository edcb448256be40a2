package xc;

/**
 * Kotlin's runtime checks under a second name.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void u(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
