package th;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the app's suspend blocks: a SuspendLambda whose create takes an rh.e_2.
 */
public abstract class h_2 extends SuspendLambda implements rh.e_2 {

    public h_2(int arity, rh.e_2 completion) {
        super(arity, completion);
    }

    public abstract rh.e_2 create(Object value, rh.e_2 completion);

    /**
     * The coroutine runtime calls this form; the completion it gives is passed on as an rh.e_2.
     */
    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        rh.e_2 continuation = completion instanceof rh.e_2 ? (rh.e_2) completion : new Completion(completion);
        return create(value, continuation);
    }

    private static final class Completion implements rh.e_2 {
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
