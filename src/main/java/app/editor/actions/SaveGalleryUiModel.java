/*
 * Immutable value that pairs a save-image result, which may be null, with a flag for whether the
 * save popup should show; equality, hashing and the text form all use both fields.
 */
package app.editor.actions;

import ixvelio.app.valvotec.data.SaveImageResult;

public final class SaveGalleryUiModel {
	public final SaveImageResult saveImageResult;
	public final boolean shouldShowSaveImagePopup;

	public SaveGalleryUiModel(SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
		this.saveImageResult = saveImageResult;
		this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SaveGalleryUiModel)) {
			return false;
		}
		SaveGalleryUiModel other = (SaveGalleryUiModel) obj;

		// Results are compared with Intrinsics.areEqual, which treats two null results as equal here.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.saveImageResult, other.saveImageResult)) {
			return false;
		}
		return this.shouldShowSaveImagePopup == other.shouldShowSaveImagePopup;
	}

	public final int hashCode() {
		SaveImageResult saveImageResult = this.saveImageResult;
		// Example: a null result with the flag true hashes to 0*31+1 = 1, and with the flag false
		// to 0, so equal models share a hash.
		int hashCode = (saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31;
		boolean showPopup = this.shouldShowSaveImagePopup;
		if (showPopup) {
			return hashCode + 1;
		}
		// showPopup is false on this path, so this adds 0.
		return hashCode + (showPopup ? 1 : 0);
	}

	public final String toString() {
		return "SaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ")";
	}
}
