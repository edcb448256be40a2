package removebg.editor.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Once a pending path arrives, resets the pending path to null so the same path is not handled
 * twice.
 */
public final class ClearPendingPathCoroutine extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object path;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ClearPendingPathCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ClearPendingPathCoroutine coroutine = new ClearPendingPathCoroutine(fragment, continuation);
        coroutine.path = obj;
        return coroutine;
    }

    @Override
    public Object invoke(String str, Continuation<? super Unit> continuation) {
        ClearPendingPathCoroutine coroutine = (ClearPendingPathCoroutine) create(str, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.path;
        // A null emission is the cleared state itself and is ignored, which stops the loop from
        // feeding itself.
        if (str != null) {
            int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
            MutableStateFlow pendingPath = fragment.getViewModel().pendingPath;
            Object current;
            // Compare-and-set until the value is null, even if other writers change it between the
            // read and the write.
            do {
                current = pendingPath.getValue();
            } while (!pendingPath.compareAndSet(current, null));
        }
        return Unit.INSTANCE;
    }
}
