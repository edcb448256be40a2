package removebg.editor.handlers;

import android.view.View;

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
 * Shows a retry error message and blocks the editor while the retry button stays hidden.
 */
public final class ShowErrorMessageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Integer messageRes;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowErrorMessageCoroutine(Integer num, RemoveBackgroundMainEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.messageRes = num;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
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
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Integer num = this.messageRes;
        String string = num != null ? this.fragment.getString(num.intValue()) : null;
        // A missing message becomes an empty string, so the message call always gets non-null
        // text.
        String string2 = string == null ? "" : string;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null) {
            // Only a BaseActivity host shows the message; the block view below is updated either
            // way.
            com.facebook.internal.TemplateHelpers.showLoadingDialog(baseActivity, string2, false, 2);
        }
        EditorFragmentBinding editorFragmentBinding = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding);
        View view = editorFragmentBinding.blockView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "blockView");
        // 0 is View.VISIBLE, which puts up the block view to stop editing input.
        view.setVisibility(0);
        EditorFragmentBinding editorFragmentBinding2 = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorFragmentBinding2);
        View view2 = editorFragmentBinding2.btnRetry;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "btnRetry");
        // 8 is View.GONE: the retry button is hidden even while the block view is shown.
        view2.setVisibility(8);
        return Unit.INSTANCE;
    }
}
