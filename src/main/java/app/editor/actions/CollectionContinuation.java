/*
 * Resumption object for TemplateEditorViewModel.toConcepts: on resume it stores the incoming value
 * in result, sets the sign bit of label and calls toConcepts again with a null first argument and
 * itself as the continuation.
 */
package app.editor.actions;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionContinuation extends th.BlockContinuationImpl {

	public TemplateEditorViewModel savedViewModel;

	public Collection items;

	public Iterator iterator;

	public Object result;

	public int label;

	public final TemplateEditorViewModel viewModel;

	public CollectionContinuation(TemplateEditorViewModel templateEditorViewModel, rh.BlockContinuation continuation) {
		super(continuation);
		this.viewModel = templateEditorViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.toConcepts(null, this);
	}
}
