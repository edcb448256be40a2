package sizes

import android.util.Size

/**
 * Sizes for fitting content of one ratio into a canvas of another.
 */
object SizeUtils {

    /**
     * The smallest size of [ratio] (width over height) that covers a [width] x [height] canvas;
     * the part outside the canvas is cropped. For example, ratio 1.0 over 1000 x 500 gives
     * 1000 x 1000.
     */
    fun cropSize(ratio: Float, width: Int, height: Int): Size =
        if (width.toFloat() / height > ratio) {
            // Example: ratio 2.0 over 1000 x 1000 takes the else branch, giving 2000 x 1000. toInt
            // truncates, so the result can be a pixel short.
            Size(width, (width / ratio).toInt())
        } else {
            Size((height * ratio).toInt(), height)
        }
}
