package th;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspend function between its suspension points.
 */
public abstract class c_2 extends ContinuationImpl implements rh.e_2 {

    public c_2(rh.e_2 completion) {
        super(completion);
    }
}
