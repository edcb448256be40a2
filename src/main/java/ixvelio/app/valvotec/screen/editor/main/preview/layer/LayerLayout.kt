package ixvelio.app.valvotec.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import ixvelio.app.valvotec.data.template.AspectRatio
import kotlinx.coroutines.yield
import layers.ImageItem
import layers.LayerView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Holds the preview's layers over the background: each layer is sized to its imageWidth of
 * aspectWidth of this layout's width and centred on its centre fractions; later children draw on
 * top.
 */
class LayerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val backgroundView = LayerBackgroundView(context).also {
        it.id = View.generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    init {
        // Children are not clipped to their own bounds, so a layer's drawing may spill past them.
        clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (child in children) {
            if (child is LayerView) {
                val info = child.transformInfo
                // Long arithmetic keeps width * imageWidth from overflowing Int, and aspectWidth
                // is floored at 1 to avoid dividing by zero. For example, width 540, imageWidth
                // 540 and aspectWidth 1080 give 270.
                val childWidth = (width.toLong() * info.imageWidth / max(1, info.aspectWidth)).toInt()
                // Only the width is fixed; the layer picks its own height without a bound.
                child.measure(
                    MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            } else {
                // Every other child, such as backgroundView, fills the layout.
                child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        for (child in children) {
            if (child is LayerView) {
                val info = child.transformInfo
                // centerX and centerY are fractions of this layout's size. For example, centerX
                // 0.5 on a 540 px width with a 270 px layer gives left 135.
                val childLeft = (width * info.centerX - child.measuredWidth / 2f).roundToInt()
                val childTop = (height * info.centerY - child.measuredHeight / 2f).roundToInt()
                child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            } else {
                child.layout(0, 0, width, height)
            }
        }
    }

    /** The template at [ratio]'s size (this layout's size when null): background, then the visible layers. */
    suspend fun renderLayers(ratio: AspectRatio?): Bitmap {
        // Sizes are floored at 1 px because createBitmap rejects zero, as happens before the first
        // layout.
        val bitmap = Bitmap.createBitmap(
            max(1, ratio?.width ?: width),
            max(1, ratio?.height ?: height),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        backgroundView.drawBackground(canvas)
        // A copy of the children is iterated, so changes made during a yield do not disturb the
        // loop.
        val iterator = children.toList().iterator()
        while (iterator.hasNext()) {
            val layer = iterator.next()
            // Layers draw in child order, so later ones end on top. Hidden layers and children
            // that are not ImageItem are skipped.
            if (layer is ImageItem && layer.isVisible) {
                layer.drawLayer(canvas)
                // Yielding between layers lets other coroutines run and lets the render be
                // cancelled.
                yield()
            }
        }
        return bitmap
    }

    /** The template at this layout's size. */
    suspend fun renderAllLayers(): Bitmap = renderLayers(null)

    /** The template at [ratio]'s size, for saving. */
    suspend fun renderBitmap(ratio: AspectRatio): Bitmap = renderLayers(ratio)
}
