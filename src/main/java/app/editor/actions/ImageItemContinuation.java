/*
 * Resumption object for TemplateEditorViewModel.toConcept: on resume it stores the incoming value
 * in result, sets the sign bit of label and calls toConcept again with a null first argument and
 * itself as the continuation.
 */
package app.editor.actions;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem;

public final class ImageItemContinuation extends th.BlockContinuationImpl {

	public TemplateEditorViewModel savedViewModel;

	public EditorMenuImageItem imageItem;

	public String text;

	public Object result;

	public int label;

	public final TemplateEditorViewModel viewModel;

	public ImageItemContinuation(TemplateEditorViewModel templateEditorViewModel, rh.BlockContinuation continuation) {
		super(continuation);
		this.viewModel = templateEditorViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.toConcept(null, this);
	}
}
