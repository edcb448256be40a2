package app.layer.render;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launch block of an image layer's bind: loads the item's bitmap into the view (see
 * MenuItemBitmapLoader).
 */
public final class LoadItemBitmapCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ImageItemView view;
    private final EditorMenuImageItem item;
    private int label;

    public LoadItemBitmapCoroutine(ImageItemView view, EditorMenuImageItem item, Continuation<?> continuation) {
        // Arity 2: the scope and the completion.
        super(2, (Continuation<Object>) continuation);
        this.view = view;
        this.item = item;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance, so its label starts at 0.
        return new LoadItemBitmapCoroutine(view, item, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadItemBitmapCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label moves to 1 before the call, so a resume after suspending takes case 1.
                label = 1;
                Object loaded = new MenuItemBitmapLoader(view, item).load(this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // Suspended: the loader resumes this coroutine later with its result.
                    return loaded;
                }
                break;
            case 1:
                // A failed load is rethrown here on resume.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means a resume without a start.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
