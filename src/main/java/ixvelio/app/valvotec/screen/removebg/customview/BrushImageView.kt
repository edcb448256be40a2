package ixvelio.app.valvotec.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import removing.CutoutImages
import java.util.Stack

/**
 * Draws the cutout being edited: the original through the mask, with the brush strokes painted
 * into the mask (erase clears it, restore fills it). [paths] are the strokes, [undonePaths] the
 * undone ones; [brushRadius] is in image pixels and [scale] is image-to-screen.
 */
class BrushImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField
    var brushRadius = 20f

    @JvmField
    var scale = 1f

    @JvmField
    var paths = Stack<BrushPath>()

    @JvmField
    var undonePaths = Stack<BrushPath>()

    /** The undone strokes (same stack as [undonePaths]). */
    val redoStack: Stack<BrushPath>
        get() = undonePaths

    /** Told the strokes and the undone strokes after each change. */
    @JvmField
    var onPathsChanged: Function2<Stack<BrushPath>, Stack<BrushPath>, Unit>? = null

    /** Image to view. */
    val imageMatrix = Matrix()

    var original: Bitmap? = null
        private set
    private var baseMask: IntArray? = null
    private var mask: IntArray? = null
    private var cutout: Bitmap? = null
    /**
     * Set by invalidate(); the mask and cutout are then rebuilt from baseMask and every stroke
     * when next read.
     */
    private var dirty = true

    /** Shows the original instead of the cutout. */
    var showOriginal = false
        set(value) {
            field = value
            // Calls super to skip marking dirty, so switching views does not rebuild the mask.
            super.invalidate()
        }

    /** The brush outline at this view point while the finger is down, or null. */
    var cursor: FloatArray? = null

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    fun setImage(original: Bitmap?, mask: IntArray?) {
        this.original = original
        this.baseMask = mask
        invalidate()
    }

    /**
     * Every invalidate() forces a full rebuild; extendStroke and showOriginal call
     * super.invalidate() to avoid it.
     */
    override fun invalidate() {
        dirty = true
        super.invalidate()
    }

    /** The mask with every stroke painted in. */
    fun currentMask(): IntArray? {
        if (dirty) rebuild()
        return mask
    }

    /** The cutout as shown now. */
    fun currentCutout(): Bitmap? {
        if (dirty) rebuild()
        return cutout
    }

    private fun rebuild() {
        dirty = false
        val image = original
        val base = baseMask
        if (image == null || base == null) {
            mask = null
            cutout = null
            return
        }
        // Works on a copy so baseMask stays as given; undo is removing a stroke and rebuilding.
        val work = base.copyOf()
        for (path in paths) paint(work, image.width, image.height, path, 0)
        mask = work
        // Copied to a mutable ARGB_8888 bitmap so extendStroke can write pixels into it.
        cutout = CutoutImages.cutout(image, work).copy(Bitmap.Config.ARGB_8888, true)
    }

    private fun paint(work: IntArray, width: Int, height: Int, path: BrushPath, from: Int) {
        // Restore writes the full value 255 into the mask, erase writes 0.
        val value = if (path.restore) 255 else 0
        val p = path.points
        var i = from
        while (i + 1 < p.size) {
            // Points are flat x, y pairs: the first segment goes from the first point to itself, a
            // dot, and each later one from the previous point.
            val x0 = if (i >= 2) p[i - 2] else p[i]
            val y0 = if (i >= 2) p[i - 1] else p[i + 1]
            CutoutImages.stampLine(work, width, height, x0, y0, p[i], p[i + 1], path.radius, value)
            i += 2
        }
    }

    /** Adds the last point of the stroke being drawn to the mask and the cutout. */
    fun extendStroke(path: BrushPath) {
        val image = original ?: return
        val work = currentMask() ?: return
        val shown = cutout ?: return
        // Only the last pair is new: with 6 floats, from = 4, drawing from (p[2], p[3]) to (p[4],
        // p[5]).
        val from = (path.points.size - 2).coerceAtLeast(0)
        paint(work, image.width, image.height, path, from)
        val p = path.points
        val x0 = if (from >= 2) p[from - 2] else p[from]
        val y0 = if (from >= 2) p[from - 1] else p[from + 1]
        // The changed area is the segment's box padded by the radius plus a pixel of rounding,
        // clamped to the image.
        val left = (minOf(x0, p[from]) - path.radius - 1).toInt().coerceIn(0, image.width)
        val right = (maxOf(x0, p[from]) + path.radius + 2).toInt().coerceIn(0, image.width)
        val top = (minOf(y0, p[from + 1]) - path.radius - 1).toInt().coerceIn(0, image.height)
        val bottom = (maxOf(y0, p[from + 1]) + path.radius + 2).toInt().coerceIn(0, image.height)
        if (right > left && bottom > top) {
            val w = right - left
            val h = bottom - top
            val pixels = IntArray(w * h)
            image.getPixels(pixels, 0, w, left, top, w, h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val i = y * w + x
                    // Pixel alpha is scaled by the mask value: alpha 200 under mask 128 gives 100;
                    // colour channels are kept.
                    val a = Color.alpha(pixels[i]) * work[(top + y) * image.width + left + x] / 255
                    pixels[i] = (pixels[i] and 0xFFFFFF) or (a shl 24)
                }
            }
            shown.setPixels(pixels, 0, w, left, top, w, h)
        }
        // super.invalidate() so the pixels just written are not thrown away by a rebuild.
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = if (showOriginal) original else currentCutout()
        if (bitmap != null) canvas.drawBitmap(bitmap, imageMatrix, paint)
        // The brush radius is in image pixels, so it is scaled to view pixels for the outline.
        cursor?.let { canvas.drawCircle(it[0], it[1], brushRadius * scale, cursorPaint) }
    }
}
