/*
 * Suspendable block that only asks the activity to bring its layers to the front; it captures
 * nothing but the activity, so create builds a new copy from that alone and invoke runs the copy
 * with Unit.
 */
package app.editor.actions;

import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;

public final class EditorCommitSuspend extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public final LayerEditorActivity activity;

	public EditorCommitSuspend(LayerEditorActivity layerEditorActivity, rh.BlockContinuation continuation) {
		super(2, continuation);
		this.activity = layerEditorActivity;
	}

	@Override
	public final rh.BlockContinuation create(Object value, rh.BlockContinuation continuation) {
		return new EditorCommitSuspend(this.activity, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((EditorCommitSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed resume value is thrown before the layers are touched.
		kotlin.ResultKt.throwOnFailure(obj);
		activity.bringLayersToFront();
		return kotlin.Unit.INSTANCE;
	}
}
