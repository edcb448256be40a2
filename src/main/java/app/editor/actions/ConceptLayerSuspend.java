/*
 * Turns each template concept into a layer item through the activity and, for every concept that
 * yields one, launches a SendLayerItemsTask on the IO dispatcher in the scope this block runs in.
 * Concepts that produce null are skipped, but their index is still used up, so each task gets the
 * concept's position in the original list. All tasks receive the same placements list.
 */
package app.editor.actions;

import java.util.List;

import menuitem.EditorMenuItem;
import ixvelio.app.valvotec.data.template.Concept;
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;

public final class ConceptLayerSuspend extends th.BlockSuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public Object scope;

	public final List concepts;

	public final LayerEditorActivity activity;

	public final List placements;

	public ConceptLayerSuspend(List concepts, LayerEditorActivity layerEditorActivity, List placements, rh.BlockContinuation continuation) {
		super(2, continuation);
		this.concepts = concepts;
		this.activity = layerEditorActivity;
		this.placements = placements;
	}

	@Override
	public final rh.BlockContinuation create(Object obj, rh.BlockContinuation continuation) {
		ConceptLayerSuspend conceptLayerSuspend = new ConceptLayerSuspend(this.concepts, this.activity, this.placements, continuation);
		// invoke passes the coroutine scope as obj, and storing it here lets invokeSuspend launch
		// the child tasks in that same scope.
		conceptLayerSuspend.scope = obj;
		return conceptLayerSuspend;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ConceptLayerSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
		List placements = this.placements;
		int index = 0;
		for (Object item : this.concepts) {
			int nextIndex = index + 1;
			// Guards against the counter wrapping past Integer.MAX_VALUE; throwIndexOverflow
			// throws, so the throw null after it is never reached.
			if (index < 0) {
				kotlin.collections.CollectionsKt.throwIndexOverflow();
				throw null;
			}
			Concept concept = (Concept) item;
			LayerEditorActivity layerEditorActivity = this.activity;
			EditorMenuItem createLayerFromConcept = layerEditorActivity.createLayerFromConcept(concept);
			if (createLayerFromConcept != null) {
				// Example: for concepts [a, b, c] where b yields null, tasks start with indices 0
				// and 2 and none is launched for b.
				td.CoroutineLaunch.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), 0, new SendLayerItemsTask(index, placements, null, layerEditorActivity, createLayerFromConcept), 2);
			}
			index = nextIndex;
		}
		return kotlin.Unit.INSTANCE;
	}
}
