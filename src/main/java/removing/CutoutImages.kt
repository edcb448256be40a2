package removing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import java.io.File
import java.io.FileOutputStream

/**
 * Pixel work on cutouts. A mask is one alpha value (0..255) per image pixel, row by row; on disk it
 * is an opaque grey PNG, white where the object is.
 */
object CutoutImages {

    /** The grey mask image [bitmap] as alpha values, scaled to [width] x [height]. */
    fun maskOf(bitmap: Bitmap, width: Int, height: Int): IntArray {
        // When the size already matches, the bitmap is read as is, with no scaled copy.
        val scaled = if (bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        // Example: red 200 with alpha 128 gives 200 * 128 / 255 = 100.
        for (i in pixels.indices) {
            val p = pixels[i]
            // A transparent pixel counts as background, whatever its colour.
            pixels[i] = Color.red(p) * Color.alpha(p) / 255
        }
        return pixels
    }

    /** The alpha of [bitmap] as a mask, scaled to [width] x [height]. */
    fun alphaOf(bitmap: Bitmap, width: Int, height: Int): IntArray {
        val scaled = if (bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) pixels[i] = Color.alpha(pixels[i])
        return pixels
    }

    /** Reads the mask file [path] for an image of [width] x [height]. */
    fun readMask(path: String, width: Int, height: Int): IntArray? =
        BitmapFactory.decodeFile(path)?.let { maskOf(it, width, height) }

    /** The mask as an opaque grey image. */
    fun maskBitmap(mask: IntArray, width: Int, height: Int): Bitmap {
        // Alpha is always 255 and red equals the value, so maskOf reads back the same mask.
        val pixels = IntArray(mask.size) { Color.rgb(mask[it], mask[it], mask[it]) }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** The original with the mask as its alpha. */
    fun cutout(original: Bitmap, mask: IntArray): Bitmap {
        val width = original.width
        val height = original.height
        // The mask must hold width * height values in the original's pixel order.
        val pixels = IntArray(width * height)
        original.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val p = pixels[i]
            // The RGB is kept and the alpha is scaled by the mask. For example, alpha 255 with
            // mask 128 gives 128; mask 0 makes the pixel fully transparent.
            pixels[i] = (p and 0xFFFFFF) or ((Color.alpha(p) * mask[i] / 255) shl 24)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** The bounds of the pixels the mask keeps (alpha over half), or null when it keeps none. */
    fun bounds(mask: IntArray, width: Int, height: Int): Rect? {
        // These start outside the image, so a right still at -1 means no pixel passed 127.
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (mask[y * width + x] > 127) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        // right and bottom are inclusive, but Rect excludes them, hence the +1. A single kept
        // pixel at (3, 5) gives Rect(3, 5, 4, 6).
        return if (right < 0) null else Rect(left, top, right + 1, bottom + 1)
    }

    /** Paints a disc of [radius] at ([cx], [cy]) into the mask: 255 to restore, 0 to erase. */
    fun stamp(mask: IntArray, width: Int, height: Int, cx: Float, cy: Float, radius: Float, value: Int) {
        val r2 = radius * radius
        // Clamping limits the disc to the image. A disc wholly outside gives an empty range and
        // paints nothing.
        val x0 = (cx - radius).toInt().coerceAtLeast(0)
        val x1 = (cx + radius).toInt().coerceAtMost(width - 1)
        val y0 = (cy - radius).toInt().coerceAtLeast(0)
        val y1 = (cy + radius).toInt().coerceAtMost(height - 1)
        for (y in y0..y1) {
            // The test uses pixel centres, hence the + 0.5.
            val dy = y + 0.5f - cy
            for (x in x0..x1) {
                val dx = x + 0.5f - cx
                if (dx * dx + dy * dy <= r2) mask[y * width + x] = value
            }
        }
    }

    /** Paints the segment from ([x0], [y0]) to ([x1], [y1]) with discs of [radius]. */
    fun stampLine(mask: IntArray, width: Int, height: Int, x0: Float, y0: Float, x1: Float, y1: Float, radius: Float, value: Int) {
        val length = Math.hypot((x1 - x0).toDouble(), (y1 - y0).toDouble()).toFloat()
        // Discs half a radius apart overlap, so the stroke has no gaps. For example, radius 10
        // over length 100 gives a step of 5 and 21 discs. A zero-length segment paints one disc,
        // at the end point.
        val step = (radius / 2).coerceAtLeast(0.5f)
        val count = (length / step).toInt()
        for (i in 0..count) {
            val t = if (count == 0) 1f else i.toFloat() / count
            stamp(mask, width, height, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, radius, value)
        }
    }

    /** Writes the bitmap as a PNG. */
    fun writePng(bitmap: Bitmap, file: File): File {
        // Missing parent folders are created first, so FileOutputStream can open the file.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
