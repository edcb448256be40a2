package ixvelio.app.valvotec.screen.removebg.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ixvelio.app.valvotec.R

/** Shows an image with a crop frame the user drags by its corners or moves from inside. */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private val matrix = Matrix()
    private val inverse = Matrix()
    /** The frame in image pixels. */
    private val frame = RectF()
    /**
     * -1 moves the whole frame; 0 to 3 are top-left, top-right, bottom-left and bottom-right, in
     * the order of the corners array below.
     */
    private var corner = -1
    private var lastX = 0f
    private var lastY = 0f
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = context.getColor(R.color.crop_frame)
    }
    private val shade = Paint().apply { color = 0x88000000.toInt() }

    fun setImage(image: Bitmap, initial: Rect?) {
        bitmap = image
        // With no initial rect the frame covers the whole image.
        frame.set(initial?.let { RectF(it) } ?: RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()))
        layoutImage()
        invalidate()
    }

    /** The frame in image pixels. */
    fun cropRect(): Rect = Rect(frame.left.toInt(), frame.top.toInt(), frame.right.toInt(), frame.bottom.toInt())

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    private fun layoutImage() {
        val image = bitmap ?: return
        // Skipped until the view has a size; onSizeChanged runs this again then.
        if (width == 0 || height == 0) return
        // Fit and centre: a 1000x500 image in a 500x500 view gets s = 0.5, showing 500x250 with
        // 125 px above and below.
        val s = minOf(width.toFloat() / image.width, height.toFloat() / image.height)
        matrix.setScale(s, s)
        matrix.postTranslate((width - image.width * s) / 2, (height - image.height * s) / 2)
        matrix.invert(inverse)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = bitmap ?: return
        canvas.drawBitmap(image, matrix, null)
        val shown = RectF()
        matrix.mapRect(shown, frame)
        // Four bands cover everything outside the frame without overlapping, so the shade never
        // doubles.
        canvas.drawRect(0f, 0f, width.toFloat(), shown.top, shade)
        canvas.drawRect(0f, shown.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, shown.top, shown.left, shown.bottom, shade)
        canvas.drawRect(shown.right, shown.top, width.toFloat(), shown.bottom, shade)
        canvas.drawRect(shown, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = bitmap ?: return false
        val p = floatArrayOf(event.x, event.y)
        inverse.mapPoints(p)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 48 view pixels turned into image pixels: at s = 0.5 the reach is 96 image
                // pixels.
                val reach = 48f * inverseScale()
                val corners = arrayOf(
                    floatArrayOf(frame.left, frame.top), floatArrayOf(frame.right, frame.top),
                    floatArrayOf(frame.left, frame.bottom), floatArrayOf(frame.right, frame.bottom),
                )
                corner = corners.indexOfFirst { Math.hypot((it[0] - p[0]).toDouble(), (it[1] - p[1]).toDouble()) < reach }
                // A press outside both the corners and the frame is not consumed, so the rest of
                // that gesture never arrives here.
                if (corner < 0 && !frame.contains(p[0], p[1])) return false
            }
            MotionEvent.ACTION_MOVE -> {
                // The frame never gets smaller than 16 image pixels on a side, so its edges can't
                // cross.
                val min = 16f
                val w = image.width.toFloat()
                val h = image.height.toFloat()
                when (corner) {
                    0 -> { frame.left = p[0].coerceIn(0f, frame.right - min); frame.top = p[1].coerceIn(0f, frame.bottom - min) }
                    1 -> { frame.right = p[0].coerceIn(frame.left + min, w); frame.top = p[1].coerceIn(0f, frame.bottom - min) }
                    2 -> { frame.left = p[0].coerceIn(0f, frame.right - min); frame.bottom = p[1].coerceIn(frame.top + min, h) }
                    3 -> { frame.right = p[0].coerceIn(frame.left + min, w); frame.bottom = p[1].coerceIn(frame.top + min, h) }
                    else -> {
                        // Clamped so the frame stays inside the image: with left = 10, a dx of -30
                        // becomes -10.
                        val dx = (p[0] - lastX).coerceIn(-frame.left, w - frame.right)
                        val dy = (p[1] - lastY).coerceIn(-frame.top, h - frame.bottom)
                        frame.offset(dx, dy)
                    }
                }
                invalidate()
            }
        }
        // Updated on every event, DOWN included, so the first move is measured from the press.
        lastX = p[0]
        lastY = p[1]
        return true
    }

    private fun inverseScale(): Float {
        val values = FloatArray(9)
        inverse.getValues(values)
        // The matrix holds only scale and translation with equal x and y scale, so MSCALE_X of the
        // inverse is 1 / s.
        return values[Matrix.MSCALE_X]
    }
}
