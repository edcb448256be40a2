package removebg.editor.handlers;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retry.RetryState;

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Reacts to retry state: a non-null state shows an error, and null dismisses the loading dialog.
 */
public final class ObserveRetryCoroutine extends SuspendLambda implements Function2<RetryState, Continuation<? super Unit>, Object> {
    public Object value;
    public final CoroutineScope scope;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ObserveRetryCoroutine(CoroutineScope coroutineScope, RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ObserveRetryCoroutine coroutine = new ObserveRetryCoroutine(scope, fragment, continuation);
        coroutine.value = obj;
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
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RetryState retryState = (RetryState) this.value;
        Unit unit = Unit.INSTANCE;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        Unit unit2 = null;
        if (retryState != null) {
            Integer num = new Integer(retryState.messageRes);
            // A message resource of 0 is turned into null, so the error is shown with an empty
            // text instead of looking up resource 0.
            Integer num2 = !Boolean.valueOf(num.intValue() != 0).booleanValue() ? null : num;
            int i2 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Launched in the view lifecycle scope so the work ends with the fragment's view.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new ShowErrorMessageCoroutine(num2, fragment, null));
            unit2 = unit;
        }
        // unit2 stays null only when retryState was null, so exactly one of the two coroutines is
        // launched.
        if (unit2 == null) {
            int i3 = RemoveBackgroundMainEditorFragment.DEFAULT_INDEX;
            LifecycleOwner viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new DismissLoadingDialogCoroutine(fragment, null));
        }
        return unit;
    }
}
