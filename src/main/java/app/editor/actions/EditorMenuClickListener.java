/*
 * One click listener serves several editor menu buttons and picks what to do from the action code
 * given at construction: code 0 returns the editor to its main menu, and every other code,
 * including 1, 2 and unknown ones, calls onDoneClicked.
 */
package app.editor.actions;

import android.view.View;

import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity;

public final class EditorMenuClickListener implements View.OnClickListener {
	public final int action;
	public final LayerEditorActivity activity;

	public EditorMenuClickListener(LayerEditorActivity layerEditorActivity, int action) {
		this.action = action;
		this.activity = layerEditorActivity;
	}

	public final void onClick(View view) {
		LayerEditorActivity layerEditorActivity = this.activity;

		int action = this.action;
		// Each branch checks that the activity is not null before calling it, then returns so no
		// later branch runs.
		if (action == 0) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
			layerEditorActivity.resetToMainMenu();
			return;
		}
		if (action == 1) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
			layerEditorActivity.onDoneClicked();
			return;
		}
		if (action == 2) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
			layerEditorActivity.onDoneClicked();
			return;
		}

		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
		layerEditorActivity.onDoneClicked();
	}
}
