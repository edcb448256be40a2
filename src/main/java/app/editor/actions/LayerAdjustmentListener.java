package app.editor.actions;

import android.view.View;

import java.util.List;

import layerview.LayerItemView;

import history.LayerAction;
import menuitem.EditorMenuItem;
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.AdjustListener;

/**
 * Forwards adjustment changes of a layer to the editor as a single adjust edit.
 */
public final class LayerAdjustmentListener implements AdjustListener {

	public final LayerEditorActivity activity;

	public LayerAdjustmentListener(LayerEditorActivity layerEditorActivity) {
		this.activity = layerEditorActivity;
	}

	@Override
	public final void onAdjustmentsChanged(EditorMenuItem layerItem, List newAdjusts) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newAdjusts, "newAdjusts");
		// Only the adjustment list is passed; the other properties are null.
		this.activity.updateLayerProperties(layerItem.getLayerId(), null, null, null, null, null, newAdjusts, LayerAction.ADJUST);
	}

	/**
	 * Shows the adjustments on the layer's view while they change; the layer itself keeps its
	 * adjustments until they are committed, so undo can go back to them.
	 */
	@Override
	public final void onAdjustmentsPreview(EditorMenuItem layerItem, List newAdjusts) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newAdjusts, "newAdjusts");
		View view = this.activity.getPreview().getLayerContainerView().findViewById(layerItem.getLayerId());
		if (view instanceof LayerItemView) {
			((LayerItemView) view).setFilter(newAdjusts);
		}
	}
}
