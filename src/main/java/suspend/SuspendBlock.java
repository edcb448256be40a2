package suspend;

import continuation.Completion;

/** A suspend block (th.BlockSuspendLambda) whose create takes and gives a Completion. */
public abstract class SuspendBlock extends th.BlockSuspendLambda implements Completion {

    public SuspendBlock(int arity, Completion completion) {
        super(arity, completion);
    }

    public abstract Completion create(Object value, Completion completion);

    @Override
    public final rh.BlockContinuation create(Object value, rh.BlockContinuation completion) {
        // A completion that is not a Completion is wrapped by Completion.of, so the typed create
        // always receives a Completion.
        return create(value, completion instanceof Completion ? (Completion) completion : Completion.of(completion));
    }
}
