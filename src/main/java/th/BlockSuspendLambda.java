package th;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the app's suspend blocks: a SuspendLambda whose create takes an rh.BlockContinuation.
 */
public abstract class BlockSuspendLambda extends SuspendLambda implements rh.BlockContinuation {

    public BlockSuspendLambda(int arity, rh.BlockContinuation completion) {
        // arity is the number of parameters the block takes, as SuspendLambda expects.
        super(arity, completion);
    }

    public abstract rh.BlockContinuation create(Object value, rh.BlockContinuation completion);

    /**
     * The coroutine runtime calls this form; the completion it gives is passed on as an rh.BlockContinuation.
     */
    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        // A runtime continuation that is not an rh.BlockContinuation is wrapped here, so the
        // abstract create always gets one.
        rh.BlockContinuation continuation = completion instanceof rh.BlockContinuation ? (rh.BlockContinuation) completion : new Completion(completion);
        return create(value, continuation);
    }

    /**
     * Adapter that passes context and results straight through to the wrapped continuation.
     */
    private static final class Completion implements rh.BlockContinuation {
        private final Continuation delegate;

        Completion(Continuation delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
