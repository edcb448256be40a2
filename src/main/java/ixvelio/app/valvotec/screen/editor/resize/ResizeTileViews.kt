package ixvelio.app.valvotec.screen.editor.resize

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.EditorMenuBinding

// The views of a resize tile in the kind 8 EditorMenuBinding (see ResizeAspectItemView).

/** The tile's outer box (the binding root of kind 8). */
val EditorMenuBinding.container: ConstraintLayout
    get() = root as ConstraintLayout

/** The box shaped to the tile's ratio. */
val EditorMenuBinding.previewContainer: FrameLayout
    get() = contentD as FrameLayout

/** The mark shown on the original size tile. */
val EditorMenuBinding.viewOriginal: ImageView
    get() = contentA as ImageView

/** The template thumbnail of the other tiles. */
val EditorMenuBinding.viewThumbnail: ImageView
    get() = contentB as ImageView
