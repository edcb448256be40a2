package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** The continuation a suspend block completes into (rh.BlockContinuation under another name). */
public interface Completion extends rh.BlockContinuation {

    /** The given continuation as a Completion. */
    static Completion of(Continuation<Object> continuation) {
        // Each call goes straight to the given continuation, so resuming this twice resumes it
        // twice.
        return new Completion() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
