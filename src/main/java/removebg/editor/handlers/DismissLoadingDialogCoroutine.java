/*
 * Tears down the error or loading overlay by dismissing the hosting BaseActivity's loading dialog,
 * when there is one, and hiding the fragment's block view. It ignores its scope argument; invoke
 * runs the body straight through and returns Unit. ObserveRetryCoroutine launches it when the
 * retry state is null.
 */
package removebg.editor.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.valvotec.subscription.BaseActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import viewbinding.EditorFragmentBinding;

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class DismissLoadingDialogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemoveBackgroundMainEditorFragment fragment;

    public DismissLoadingDialogCoroutine(RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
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
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FragmentActivity activity = fragment.getActivity();
        // A host that is not a BaseActivity, or one with no loading dialog, skips the dismissal
        // but still reaches the block view step.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            DialogFragment dialogFragment = baseActivity.loadingDialog;
            if (dialogFragment != null) {
                // dismissAllowingStateLoss does not throw when the activity has already saved its
                // state, unlike dismiss.
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        EditorFragmentBinding editorFragmentBinding = fragment.binding;
        // checkNotNull throws if the fragment's binding is null, so this must run while the view
        // exists.
        Intrinsics.checkNotNull(editorFragmentBinding);
        View blockView = editorFragmentBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
        // Hiding it lets touches reach the editor again.
        blockView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
