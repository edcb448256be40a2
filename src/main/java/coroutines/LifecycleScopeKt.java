package coroutines;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Coroutine helpers of the app. */
public final class LifecycleScopeKt {
    private LifecycleScopeKt() {
    }

    /** The continuation wrapped by its dispatcher (IntrinsicsKt.intercepted). */
    public static <T> Continuation<T> intercept(Continuation<? super T> continuation) {
        return (Continuation<T>) IntrinsicsKt.intercepted((Continuation<T>) continuation);
    }

    /** A one-element list (kotlin listOf). */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
