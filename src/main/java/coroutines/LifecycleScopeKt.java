package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine helpers of the layer render code.
 */
public final class LifecycleScopeKt {

    private LifecycleScopeKt() {
    }

    /** The continuation wrapped by its dispatcher, for resuming on the right thread. */
    public static <T> Continuation<T> intercept(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
