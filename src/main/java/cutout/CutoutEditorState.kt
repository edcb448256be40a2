package cutout

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import retry.RetryState

/**
 * The cutout being edited: the original and cutout bitmaps with their files, the image and mask
 * files the cutout is made from, the crop, and the caller's image. resetAll and pushHistory are
 * one-shot flags the editor clears once handled.
 */
data class CutoutEditorState(
    @JvmField val originalBitmap: Bitmap? = null,
    @JvmField val resultBitmap: Bitmap? = null,
    @JvmField val originalPath: String? = null,
    @JvmField val resultPath: String? = null,
    @JvmField val bitmapPath: String? = null,
    @JvmField val maskPath: String? = null,
    @JvmField val cropRect: Rect? = null,
    @JvmField val imageUri: Uri? = null,
    @JvmField val resetAll: Boolean = false,
    @JvmField val pushHistory: Boolean = false,
    @JvmField val retryState: RetryState? = null,
) {
    /**
     * Bit n picks field n in declaration order: 1 is originalBitmap and 1024 is retryState. For
     * example, mask 1536 (1024+512) keeps retryState and pushHistory from state and takes the
     * other nine fields from the arguments. An argument under a set bit is ignored, so any
     * placeholder may be passed there.
     */
    companion object {
        /** copy() with a mask: each set bit keeps the field of that slot from [state]. */
        @JvmStatic
        fun `copy$default`(
            state: CutoutEditorState,
            originalBitmap: Bitmap?,
            resultBitmap: Bitmap?,
            originalPath: String?,
            resultPath: String?,
            bitmapPath: String?,
            maskPath: String?,
            cropRect: Rect?,
            imageUri: Uri?,
            resetAll: Boolean,
            pushHistory: Boolean,
            retryState: RetryState?,
            mask: Int,
        ): CutoutEditorState = CutoutEditorState(
            if (mask and 1 != 0) state.originalBitmap else originalBitmap,
            if (mask and 2 != 0) state.resultBitmap else resultBitmap,
            if (mask and 4 != 0) state.originalPath else originalPath,
            if (mask and 8 != 0) state.resultPath else resultPath,
            if (mask and 16 != 0) state.bitmapPath else bitmapPath,
            if (mask and 32 != 0) state.maskPath else maskPath,
            if (mask and 64 != 0) state.cropRect else cropRect,
            if (mask and 128 != 0) state.imageUri else imageUri,
            if (mask and 256 != 0) state.resetAll else resetAll,
            if (mask and 512 != 0) state.pushHistory else pushHistory,
            if (mask and 1024 != 0) state.retryState else retryState,
        )
    }
}
