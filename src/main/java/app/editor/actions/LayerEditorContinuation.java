/*
 * Resumption object for TemplateEditorViewModel.resolvePath: on resume it stores the incoming
 * value, sets the sign bit of label and calls resolvePath again with null and itself.
 */
package app.editor.actions;

public final class LayerEditorContinuation extends th.BlockContinuationImpl {

	public Object result;

	public int label;

	public final TemplateEditorViewModel viewModel;

	public LayerEditorContinuation(TemplateEditorViewModel templateEditorViewModel, rh.BlockContinuation continuation) {
		super(continuation);
		this.viewModel = templateEditorViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.viewModel.resolvePath(null, this);
	}
}
