package ixvelio.app.valvotec.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import databinding.ViewRemoveBackgroundEditorBinding
import removing.CutoutImages
import java.util.Stack

/**
 * The cutout editor's pad: one finger paints the mask with the brush (erase or restore, by
 * [mode]), two fingers zoom and move. [brushSize] is the brush diameter on screen.
 */
class RemoveBackgroundEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val binding: ViewRemoveBackgroundEditorBinding =
        ViewRemoveBackgroundEditorBinding.inflate(LayoutInflater.from(context), this)

    /** The same binding as [binding]. */
    @JvmField
    val viewBinding: ViewRemoveBackgroundEditorBinding = binding

    @JvmField
    var brushSize = 60f

    val engine = ZoomEngine()

    /** [DEFAULT_MODE] erases, [MODE_RESTORE] restores. */
    var mode = DEFAULT_MODE

    private val brush get() = binding.brushView
    private var miniMap: ImageView? = null
    private var brushChangeListener: (() -> Unit)? = null
    private var stroke: BrushPath? = null
    private var zooming = false
    private var lastDistance = 0f
    private var lastMidX = 0f
    private var lastMidY = 0f

    /** Shows [original] through [mask] (alpha per pixel). */
    fun setImages(original: Bitmap?, mask: IntArray?) {
        // Compared by identity: only a new bitmap resets zoom and placement, while a new mask for
        // the same bitmap keeps them.
        val changed = original !== brush.original
        brush.setImage(original, mask)
        if (changed) {
            // Reset comes before fitting; layoutImage does nothing until the view has a size, and
            // onSizeChanged then fits it.
            engine.reset()
            layoutImage()
        }
    }

    fun showOriginal(show: Boolean) {
        brush.showOriginal = show
    }

    fun canUndo(): Boolean = brush.paths.isNotEmpty()

    /** True while there are strokes not yet applied to the cutout. */
    fun isBrushMode(): Boolean = brush.paths.isNotEmpty()

    fun setPathStacks(undoStack: Stack<BrushPath>, redoStack: Stack<BrushPath>) {
        brush.paths = undoStack
        brush.undonePaths = redoStack
        // invalidate() rebuilds the cutout from the new stacks before listeners are told.
        brush.invalidate()
        brush.onPathsChanged?.invoke(brush.paths, brush.undonePaths)
    }

    fun resetPaths(undoStack: Stack<BrushPath>, redoStack: Stack<BrushPath>) = setPathStacks(undoStack, redoStack)

    /** Gives [callback] the mask with every stroke in, as a grey image (null without an image). */
    fun requestMask(callback: (Bitmap?) -> Unit) {
        val image = brush.original
        val mask = brush.currentMask()
        callback(if (image == null || mask == null) null else CutoutImages.maskBitmap(mask, image.width, image.height))
    }

    fun applyMask(callback: (Bitmap?) -> Unit) = requestMask(callback)

    /** The view that shows the cutout around the finger while painting. */
    fun setMiniMapView(view: View) {
        // A view that is not an ImageView gets no mini map, but it is still hidden.
        miniMap = view as? ImageView
        view.visibility = View.GONE
    }

    /** Told after each stroke, undo of a stroke and zoom. */
    fun setOnBrushChangeListener(listener: () -> Unit) {
        brushChangeListener = listener
        // The same listener hears stroke changes through the brush and zoom through applyEngine.
        brush.onPathsChanged = { _, _ -> listener() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    private fun layoutImage() {
        val image = brush.original ?: return
        if (width == 0 || height == 0) return
        engine.fit(image.width, image.height, width, height)
        applyEngine()
    }

    private fun applyEngine() {
        brush.imageMatrix.set(engine.matrix)
        brush.scale = engine.scale
        // Screen diameter to image radius: brushSize 60 at scale 2 gives 15 image pixels.
        brush.brushRadius = brushSize / engine.scale / 2
        brush.invalidate()
        brushChangeListener?.invoke()
    }

    private fun toImage(x: Float, y: Float): FloatArray {
        // The inverse is recomputed for each point because zoom and move change the matrix.
        val inverse = Matrix()
        engine.matrix.invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are not consumed until there is an image.
        if (brush.original == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                zooming = false
                // The radius is fixed when the stroke starts, from the brush size and zoom of that
                // moment.
                val path = BrushPath(brushSize / engine.scale / 2, mode == MODE_RESTORE)
                stroke = path
                brush.paths.push(path)
                // A new stroke drops everything that could be redone.
                brush.undonePaths.clear()
                paint(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the gesture into zoom; the stroke it started is dropped.
                stroke?.let { brush.paths.remove(it); brush.invalidate() }
                stroke = null
                zooming = true
                brush.cursor = null
                miniMap?.visibility = View.GONE
                startZoom(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // After a second finger cancels the stroke, moves with one finger do nothing until
                // the gesture ends.
                if (zooming && event.pointerCount >= 2) zoom(event)
                else if (stroke != null) paint(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                brush.cursor = null
                miniMap?.visibility = View.GONE
                brush.invalidate()
                if (stroke != null) {
                    stroke = null
                    // Listeners hear only about strokes that were kept; a stroke dropped for zoom
                    // does not notify.
                    brush.onPathsChanged?.invoke(brush.paths, brush.undonePaths)
                }
                zooming = false
            }
        }
        return true
    }

    private fun paint(x: Float, y: Float) {
        val path = stroke ?: return
        val point = toImage(x, y)
        path.add(point[0], point[1])
        brush.cursor = floatArrayOf(x, y)
        brush.extendStroke(path)
        showMiniMap(point[0], point[1])
    }

    private fun showMiniMap(x: Float, y: Float) {
        val map = miniMap ?: return
        val cutout = brush.currentCutout() ?: return
        // A window four brush widths across in image pixels, at least 16: brushSize 60 at scale 2
        // gives half = 60, 120x120.
        val half = (brushSize / engine.scale * 2).toInt().coerceAtLeast(8)
        // Clamped inside the cutout; near the right or bottom edge w and h shrink, and an empty
        // window shows nothing.
        val left = (x.toInt() - half).coerceIn(0, (cutout.width - 1).coerceAtLeast(0))
        val top = (y.toInt() - half).coerceIn(0, (cutout.height - 1).coerceAtLeast(0))
        val w = (half * 2).coerceAtMost(cutout.width - left)
        val h = (half * 2).coerceAtMost(cutout.height - top)
        if (w <= 0 || h <= 0) return
        map.setImageBitmap(Bitmap.createBitmap(cutout, left, top, w, h))
        map.visibility = View.VISIBLE
    }

    private fun startZoom(event: MotionEvent) {
        lastDistance = distance(event)
        lastMidX = (event.getX(0) + event.getX(1)) / 2
        lastMidY = (event.getY(0) + event.getY(1)) / 2
    }

    private fun zoom(event: MotionEvent) {
        val d = distance(event)
        val midX = (event.getX(0) + event.getX(1)) / 2
        val midY = (event.getY(0) + event.getY(1)) / 2
        // Skipped when the fingers started on the same point, to avoid dividing by zero.
        if (lastDistance > 0f) engine.zoom(d / lastDistance, midX, midY)
        engine.move(midX - lastMidX, midY - lastMidY)
        lastDistance = d
        lastMidX = midX
        lastMidY = midY
        applyEngine()
    }

    private fun distance(event: MotionEvent): Float =
        Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()

    /** Fit-to-view placement of the image plus the user's zoom and move. */
    class ZoomEngine {
        val matrix = Matrix()
        private val fit = Matrix()
        private val user = Matrix()
        private var fitScale = 1f
        private var userScale = 1f

        /** Screen pixels per image pixel. */
        val scale: Float
            get() = fitScale * userScale

        fun reset() {
            user.reset()
            userScale = 1f
            update()
        }

        fun fit(imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int) {
            fitScale = minOf(viewWidth.toFloat() / imageWidth, viewHeight.toFloat() / imageHeight)
            fit.setScale(fitScale, fitScale)
            fit.postTranslate((viewWidth - imageWidth * fitScale) / 2, (viewHeight - imageHeight * fitScale) / 2)
            update()
        }

        fun zoom(factor: Float, px: Float, py: Float) {
            // User zoom stays in 1..8 and f is the factor actually applied: at 7 with factor 1.5
            // the target is 8 and f is about 1.14.
            val target = (userScale * factor).coerceIn(1f, 8f)
            val f = target / userScale
            userScale = target
            user.postScale(f, f, px, py)
            update()
        }

        fun move(dx: Float, dy: Float) {
            user.postTranslate(dx, dy)
            update()
        }

        private fun update() {
            matrix.set(fit)
            // The user transform comes after the fit, so zoom pivots and moves are in view pixels.
            matrix.postConcat(user)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val MODE_RESTORE = 1
    }
}
