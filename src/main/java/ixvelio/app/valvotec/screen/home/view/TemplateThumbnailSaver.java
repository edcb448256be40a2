package ixvelio.app.valvotec.screen.home.view;

import android.view.View;

import java.io.File;

import ixvelio.app.valvotec.data.template.Template;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launch block that renders a template thumbnail through saveTemplateThumbnail and hands the file
 * Uri to the callback.
 */
public final class TemplateThumbnailSaver extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Template template;
    private final View view;
    private final int maxDimensionSize;
    private final Function1 callback;
    private final String suffix;
    private final File file;
    /**
     * 0 before the first run, 1 once saveTemplateThumbnail has been called; any other value is
     * rejected below.
     */
    private int label;

    public TemplateThumbnailSaver(Template template, View view, int maxDimensionSize, Function1 callback, String suffix, File file, Continuation completion) {
        super(2, completion);
        this.template = template;
        this.view = view;
        this.maxDimensionSize = maxDimensionSize;
        this.callback = callback;
        this.suffix = suffix;
        this.file = file;
    }

    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance with the same captured values, so it starts at label
        // 0.
        return new TemplateThumbnailSaver(template, view, maxDimensionSize, callback, suffix, file, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((TemplateThumbnailSaver) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                // Rethrows if the value this run started with carries a failure.
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension takes case 1 and does not
                // start the save again.
                label = 1;
                Object saved = TemplateThumbnailSaverKt.saveTemplateThumbnail(template, view, maxDimensionSize, callback, suffix, file, this);
                // On suspension the marker goes back to the caller, and the save's outcome arrives
                // later through case 1.
                if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return saved;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
