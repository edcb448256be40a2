package app.editor.actions

import ixvelio.app.valvotec.data.SaveImageResult

/**
 * Lets a model be destructured as (result, showPopup), in that order.
 */
operator fun SaveGalleryUiModel.component1(): SaveImageResult? = saveImageResult

operator fun SaveGalleryUiModel.component2(): Boolean = shouldShowSaveImagePopup
