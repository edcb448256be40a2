package removebg.editor.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.valvotec.subscription.BaseActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import viewbinding.EditorFragmentBinding;

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Hides the loading dialog and the view that blocks input once a retry has finished.
 */
public final class DismissLoadingDialogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemoveBackgroundMainEditorFragment fragment;

    public DismissLoadingDialogCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new DismissLoadingDialogCoroutine(fragment, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        DismissLoadingDialogCoroutine coroutine = (DismissLoadingDialogCoroutine) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            // The dialog is owned by the host activity, so nothing happens when the fragment is
            // hosted elsewhere.
            DialogFragment dialogFragment = baseActivity.loadingDialog;
            if (dialogFragment != null) {
                // The state-loss variant lets this run even after the activity has saved its
                // state.
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        EditorFragmentBinding editorFragmentBinding = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
        View view = editorFragmentBinding.blockView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "blockView");
        // 8 is View.GONE, which lets touches reach the editor again.
        view.setVisibility(8);
        return Unit.INSTANCE;
    }
}
