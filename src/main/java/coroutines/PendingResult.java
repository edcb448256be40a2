package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation (kotlinx.coroutines' suspendCancellableCoroutine body): start() makes it
 * cancellable with its parent job, getResult() returns the value or COROUTINE_SUSPENDED.
 */
public class PendingResult<T> extends CancellableContinuationImpl<T> {
    public PendingResult(int resumeMode, Continuation<? super T> delegate) {
        super(delegate, resumeMode);
    }

    public void start() {
        initCancellability();
    }
}
