package ixvelio.app.valvotec.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws a layer's bitmap (or its adjusted copy) at the view's width, with the shadow and the
 * outline centred behind it; the height follows the bitmap's proportions.
 */
class LayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    @JvmField
    var bitmap: Bitmap? = null

    @JvmField
    var adjustedBitmap: Bitmap? = null

    var shadowBitmap: Bitmap? = null
    var shadowOffsetX = 0f
    var shadowOffsetY = 0f
    var outlineBitmap: Bitmap? = null

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val source = bitmap
        // The height keeps the bitmap's proportions at the given width. For example, width 540
        // with a 1000x800 bitmap gives 432. It is 0 until a bitmap with a non-zero width is set.
        val height = if (source != null && source.width > 0) width * source.height / source.width else 0
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val source = bitmap ?: return
        if (width == 0 || source.isRecycled) return
        // Everything below is laid out in bitmap pixels and scaled once to the view's width.
        val scale = width.toFloat() / source.width
        canvas.save()
        canvas.scale(scale, scale)
        drawLayer(canvas, source.width, source.height)
        canvas.restore()
    }

    /** Draws shadow, outline and bitmap at bitmap scale, the bitmap's top-left at the origin. */
    private fun drawLayer(canvas: Canvas, width: Int, height: Int) {
        shadowBitmap?.takeIf { !it.isRecycled }?.let {
            // Shadow and outline may be larger than the bitmap. Centring them gives negative
            // offsets, so they reach past the bitmap's area.
            canvas.drawBitmap(it, (width - it.width) / 2f + shadowOffsetX, (height - it.height) / 2f + shadowOffsetY, paint)
        }
        outlineBitmap?.takeIf { !it.isRecycled }?.let {
            canvas.drawBitmap(it, (width - it.width) / 2f, (height - it.height) / 2f, paint)
        }
        (adjustedBitmap ?: bitmap)?.takeIf { !it.isRecycled }?.let {
            // The adjusted copy is stretched to the original bitmap's bounds, so its own size
            // never changes the layout.
            canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), paint)
        }
    }

    /**
     * The layer with its effects as one bitmap, centred on the layer's bitmap, and its width over
     * the bitmap's width; null before the bitmap is loaded.
     */
    fun composeBitmap(): Pair<Bitmap, Float>? {
        val source = bitmap?.takeIf { !it.isRecycled } ?: return null
        var padX = 0f
        var padY = 0f
        shadowBitmap?.let {
            // The padding is the largest overhang on each axis. For example, a shadow 20 px wider
            // than a 100 px bitmap with offset -6 needs 10 + 6 = 16 px a side; that gives a 132 px
            // result and a ratio of 1.32.
            padX = max(padX, (it.width - source.width) / 2f + abs(shadowOffsetX))
            padY = max(padY, (it.height - source.height) / 2f + abs(shadowOffsetY))
        }
        outlineBitmap?.let {
            padX = max(padX, (it.width - source.width) / 2f)
            padY = max(padY, (it.height - source.height) / 2f)
        }
        // Each side is at least 1 px because createBitmap rejects zero sizes. toInt drops the
        // fraction of the padding.
        val result = Bitmap.createBitmap(
            (source.width + 2 * padX).toInt().coerceAtLeast(1),
            (source.height + 2 * padY).toInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        // Shifting by the padding keeps overhangs on the left and top inside the result.
        canvas.translate(padX, padY)
        drawLayer(canvas, source.width, source.height)
        return result to result.width.toFloat() / source.width
    }
}
