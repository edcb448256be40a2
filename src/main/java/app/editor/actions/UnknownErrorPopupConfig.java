/*
 * Fixed popup settings for an unknown error, shared through the single INSTANCE: it supplies
 * resource ids for the title, body, close label and an error icon, and returns null for the
 * secondary text.
 */
package app.editor.actions;

import popup.PopupConfig;
import ixvelio.app.valvotec.R;

public final class UnknownErrorPopupConfig implements PopupConfig {

	public static final UnknownErrorPopupConfig INSTANCE = new UnknownErrorPopupConfig();

	@Override
	public final Integer getCloseText() {
		return Integer.valueOf(R.string.common_close);
	}

	@Override
	public final Integer getIconRes() {
		return Integer.valueOf(R.drawable.ic_connectivity_error);
	}

	@Override
	public final Integer getSecondaryText() {
		return null;
	}

	@Override
	public final Integer getTitle() {
		return Integer.valueOf(R.string.popup_error_unknown_title);
	}

	@Override
	public final Integer body() {
		return Integer.valueOf(R.string.popup_error_unknown_body);
	}
}
