package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation that a callback resumes; getResult suspends until then.
 */
public final class PendingResult<T> extends CancellableContinuationImpl<T> {

    public PendingResult(int resumeMode, Continuation<? super T> delegate) {
        // resumeMode comes first here but second in the superclass constructor.
        super(delegate, resumeMode);
    }

    /**
     * Call this before suspending, so cancelling the parent job reaches this continuation.
     */
    public void start() {
        initCancellability();
    }
}
