package removebg.editor.handlers;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.valvotec.subscription.BaseActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData;
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Sends a finished removal back to the caller as the activity result and closes the screen.
 */
public final class ReturnRemovedImageCoroutine extends SuspendLambda implements Function2<RemovingImageData, Continuation<? super Unit>, Object> {
    public Object imageData;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ReturnRemovedImageCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ReturnRemovedImageCoroutine coroutine = new ReturnRemovedImageCoroutine(fragment, continuation);
        coroutine.imageData = obj;
        return coroutine;
    }

    @Override
    public Object invoke(RemovingImageData removingImageData, Continuation<? super Unit> continuation) {
        ReturnRemovedImageCoroutine coroutine = (ReturnRemovedImageCoroutine) create(removingImageData, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RemovingImageData removingImageData = (RemovingImageData) this.imageData;
        Unit unit = Unit.INSTANCE;
        // A null item means no result yet, so the screen stays open.
        if (removingImageData == null) {
            return unit;
        }
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            // -1 is Activity.RESULT_OK; the data travels under the "data" extra.
            baseActivity.setResult(-1, new Intent().putExtra("data", removingImageData));
            baseActivity.finish();
        }
        return unit;
    }
}
