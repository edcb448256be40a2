package th;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspend function between its suspension points.
 */
public abstract class BlockContinuationImpl extends ContinuationImpl implements rh.BlockContinuation {

    public BlockContinuationImpl(rh.BlockContinuation completion) {
        // completion is resumed with this function's result once it finishes.
        super(completion);
    }
}
