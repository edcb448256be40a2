package removebg.editor.handlers

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

/** What the editor shows: the original and cutout bitmaps with their files, the crop and the image. */
data class EditorState(
    @JvmField val originalBitmap: Bitmap? = null,
    @JvmField val resultBitmap: Bitmap? = null,
    @JvmField val cropRect: Rect? = null,
    @JvmField val originalPath: String? = null,
    @JvmField val resultPath: String? = null,
    @JvmField val maskPath: String? = null,
    @JvmField val imageUri: Uri? = null,
) {
    /**
     * The mask bits follow the constructor order, from 1 for originalBitmap up to 64 for imageUri.
     * For example, mask 6 (2 + 4) takes resultBitmap and cropRect from state and the other five
     * fields from the arguments. Mask 0 uses only the arguments.
     */
    companion object {
        /** copy() with a mask: each set bit keeps the field of that slot from [state]. */
        @JvmStatic
        fun `copy$default`(
            state: EditorState,
            originalBitmap: Bitmap?,
            resultBitmap: Bitmap?,
            cropRect: Rect?,
            originalPath: String?,
            resultPath: String?,
            maskPath: String?,
            imageUri: Uri?,
            mask: Int,
        ): EditorState = EditorState(
            if (mask and 1 != 0) state.originalBitmap else originalBitmap,
            if (mask and 2 != 0) state.resultBitmap else resultBitmap,
            if (mask and 4 != 0) state.cropRect else cropRect,
            if (mask and 8 != 0) state.originalPath else originalPath,
            if (mask and 16 != 0) state.resultPath else resultPath,
            if (mask and 32 != 0) state.maskPath else maskPath,
            if (mask and 64 != 0) state.imageUri else imageUri,
        )
    }
}
