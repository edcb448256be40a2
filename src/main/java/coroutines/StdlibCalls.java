package coroutines;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin standard library calls for the Java code (coroutine interception, listOf).
 */
public final class StdlibCalls {

    private StdlibCalls() {
    }

    /** The continuation wrapped by its dispatcher, for resuming on the right thread. */
    public static <T> Continuation<T> intercept(Continuation<T> continuation) {
        // Resume the returned continuation, not the given one, so resumption goes through its
        // dispatcher.
        return IntrinsicsKt.intercepted(continuation);
    }

    /** A one-element list (kotlin listOf). */
    public static <T> List<T> listOf(T element) {
        // The list cannot be changed. A null element is allowed.
        return CollectionsKt.listOf(element);
    }
}
