package app.editor.actions

import ixvelio.app.valvotec.data.SaveImageResult

/** The save-to-gallery state under the names the view model and the save task use. */
typealias EditorUiState = SaveGalleryUiModel

typealias SaveUiState = SaveGalleryUiModel

operator fun SaveGalleryUiModel.component1(): SaveImageResult? = saveImageResult

operator fun SaveGalleryUiModel.component2(): Boolean = shouldShowSaveImagePopup
