package layers

import android.graphics.Bitmap

/**
 * A snapshot of an outline being grown: the mask at size pixels and the diagonal step reached.
 */
class OutlineCache(
    @JvmField val bitmap: Bitmap,
    @JvmField val size: Int,
    @JvmField val step: Int
)
