/*
 * Resumption object for TemplateEditorViewModel.toBackground: on resume it keeps the incoming
 * value in result, sets the sign bit of label and calls toBackground again with a null first
 * argument and itself as the continuation.
 */
package app.editor.actions;

import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem;

public final class BackgroundItemContinuation extends th.BlockContinuationImpl {

	public EditorMenuBackgroundItem backgroundItem;

	public Object result;

	public int label;

	public final TemplateEditorViewModel viewModel;

	public BackgroundItemContinuation(TemplateEditorViewModel templateEditorViewModel, rh.BlockContinuation continuation) {
		super(continuation);
		this.viewModel = templateEditorViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return TemplateEditorViewModel.toBackground(this.viewModel, null, this);
	}
}
