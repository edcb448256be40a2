/*
 * Suspendable two-argument block that, when run, asks the activity to build a background layer
 * item and redraw the layer view with it and the chosen menu background item. create copies the
 * captured activity and item into a fresh instance bound to the given continuation, without
 * keeping the scope argument, and invoke runs that copy with Unit.
 */
package app.editor.actions;

import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem;

public final class ApplyBackgroundItemSuspend extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public final LayerEditorActivity activity;

	public final EditorMenuBackgroundItem backgroundItem;

	public ApplyBackgroundItemSuspend(LayerEditorActivity layerEditorActivity, EditorMenuBackgroundItem editorMenuBackgroundItem, rh.BlockContinuation continuation) {
		// The 2 matches the two arguments invoke takes: the coroutine scope and the continuation.
		super(2, continuation);
		this.activity = layerEditorActivity;
		this.backgroundItem = editorMenuBackgroundItem;
	}

	@Override
	public final rh.BlockContinuation create(Object obj, rh.BlockContinuation continuation) {
		return new ApplyBackgroundItemSuspend(this.activity, this.backgroundItem, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ApplyBackgroundItemSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed resume value is rethrown here, before any view work starts.
		kotlin.ResultKt.throwOnFailure(obj);
		LayerEditorActivity layerEditorActivity = this.activity;

		layerEditorActivity.updateLayerView(layerEditorActivity.createBackgroundItem(), this.backgroundItem, false, false);
		return kotlin.Unit.INSTANCE;
	}
}
