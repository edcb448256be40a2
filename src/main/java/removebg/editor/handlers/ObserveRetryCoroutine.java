/*
 * Reacts to each retry state emitted for the editor: a non-null state leads to an error overlay
 * through ShowErrorMessageCoroutine, and a null one leads to DismissLoadingDialogCoroutine. Either
 * coroutine is started with launchWhenStarted on the view lifecycle's scope, so the UI work waits
 * until that lifecycle is at least started. The captured scope is only passed on to copies made by
 * create.
 */
package removebg.editor.handlers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import retry.RetryState;

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ObserveRetryCoroutine extends SuspendLambda implements Function2<RetryState, Continuation<? super Unit>, Object> {
    /**
     * Holds the emitted RetryState that create sets; null selects the dismiss path.
     */
    public Object value;
    public final CoroutineScope scope;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ObserveRetryCoroutine(CoroutineScope coroutineScope, RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        ObserveRetryCoroutine coroutine = new ObserveRetryCoroutine(scope, fragment, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public Object invoke(RetryState retryState, Continuation<? super Unit> continuation) {
        ObserveRetryCoroutine coroutine = (ObserveRetryCoroutine) create(retryState, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RetryState retryState = (RetryState) this.value;
        if (retryState != null) {
            // A messageRes of 0 becomes null, which ShowErrorMessageCoroutine turns into an empty
            // message; any nonzero id is boxed and resolved there.
            Integer messageRes = retryState.messageRes != 0 ? Integer.valueOf(retryState.messageRes) : null;
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            // getViewLifecycleOwner throws when the fragment has no view, so this must run between
            // view creation and destruction.
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new ShowErrorMessageCoroutine(messageRes, fragment, null));
        } else {
            // Exactly one of the two coroutines is launched: without a retry state the loading
            // dialog goes.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new DismissLoadingDialogCoroutine(fragment, null));
        }
        return Unit.INSTANCE;
    }
}
