/*
 * Handles the result returned from the resize screen: when the result intent carries a
 * ResizeActivity.ResizeResult under the "data" extra, it applies the resize to the activity and
 * then pushes a ResizeLayerState built from the same result onto the undo history.
 */
package app.editor.actions;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import history.ResizeLayerState;
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity;

public final class ResizeResultCallback implements ActivityResultCallback<ActivityResult> {
	public final LayerEditorActivity activity;

	public ResizeResultCallback(LayerEditorActivity layerEditorActivity) {
		this.activity = layerEditorActivity;
	}

	@Override
	public final void onActivityResult(ActivityResult result) {
		ActivityResult activityResult = (ActivityResult) result;

		Intent data = activityResult.getData();
		// A null intent or a missing extra leaves both the editor and the undo history unchanged.
		if (data != null) {
			ResizeActivity.ResizeResult resizeResult = (ResizeActivity.ResizeResult) data.getParcelableExtra("data");

			if (resizeResult != null) {
				LayerEditorActivity layerEditorActivity = this.activity;
				layerEditorActivity.onResizeResult(resizeResult);
				layerEditorActivity.pushUndoState(new ResizeLayerState(resizeResult));
			}
		}
	}
}
