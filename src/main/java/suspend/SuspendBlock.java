package suspend;

import continuation.Completion;

/** A suspend block (th.h_2) whose create takes and gives a Completion. */
public abstract class SuspendBlock extends th.h_2 implements Completion {

    public SuspendBlock(int arity, Completion completion) {
        super(arity, completion);
    }

    public abstract Completion create(Object value, Completion completion);

    @Override
    public final rh.e_2 create(Object value, rh.e_2 completion) {
        return create(value, completion instanceof Completion ? (Completion) completion : Completion.of(completion));
    }
}
