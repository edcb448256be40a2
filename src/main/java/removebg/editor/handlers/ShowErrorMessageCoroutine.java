/*
 * Shows the error state over the editor. It resolves an optional string resource to a message,
 * shows a loading dialog with it through the hosting BaseActivity, reveals the block view and
 * hides the retry button. ObserveRetryCoroutine launches it for a non-null retry state, and
 * DismissLoadingDialogCoroutine undoes the dialog and block view parts.
 */
package removebg.editor.handlers;

import android.view.View;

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

public final class ShowErrorMessageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Null when there is no message to show; set once in the constructor and carried into copies
     * by create.
     */
    public final Integer messageRes;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowErrorMessageCoroutine(Integer messageRes, RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.messageRes = messageRes;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ShowErrorMessageCoroutine(messageRes, fragment, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ShowErrorMessageCoroutine coroutine = (ShowErrorMessageCoroutine) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String text = messageRes != null ? fragment.getString(messageRes.intValue()) : null;
        // A null resource id gives a null text, which falls back to the empty string, so the
        // dialog always gets a non-null message. For example, a retry state with messageRes 0
        // arrives here as null and shows an empty message.
        String message = text == null ? "" : text;
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            // Without a BaseActivity host no dialog is shown, but the block view and retry button
            // are still updated.
            com.facebook.internal.TemplateHelpers.showLoadingDialog(baseActivity, message, false, 2);
        }
        EditorFragmentBinding editorFragmentBinding = fragment.binding;
        Intrinsics.checkNotNull(editorFragmentBinding);
        View blockView = editorFragmentBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "blockView");
        // The shown block view stops editing input.
        blockView.setVisibility(View.VISIBLE);
        EditorFragmentBinding editorFragmentBinding2 = fragment.binding;
        Intrinsics.checkNotNull(editorFragmentBinding2);
        View retryButton = editorFragmentBinding2.btnRetry;
        Intrinsics.checkNotNullExpressionValue(retryButton, "btnRetry");
        // The retry button is hidden even while the block view is shown.
        retryButton.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
