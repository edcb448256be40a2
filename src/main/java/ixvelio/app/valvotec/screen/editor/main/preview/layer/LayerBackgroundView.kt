package ixvelio.app.valvotec.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.layer.render.LayerBackgroundTarget
import app.layer.render.LayerRenderUtils
import coil.Coil
import coil.request.ImageRequest
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem

/**
 * The background layer: a colour, or an image placed by the background's transform.
 */
class LayerBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var backgroundBitmap: Bitmap? = null
    var transformInfo: LayerTransformInfo = LayerTransformInfo()
    private var color: Int = Color.WHITE

    /** Shows [item]: its colour, or its image loaded into backgroundBitmap. */
    fun setData(item: EditorMenuBackgroundItem) {
        id = item.layerId
        transformInfo = item.transformInfo
        // A null colour gives a transparent background. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so the item's colour must be a
        // valid colour string.
        color = item.color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT
        setBackgroundColor(color)
        val uri = item.uri
        if (uri == null) {
            backgroundBitmap = null
            setImageDrawable(null)
        } else {
            // The image arrives later through LayerBackgroundTarget. Hardware bitmaps are turned
            // off because drawBackground draws onto a software export canvas, which cannot draw
            // them.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(uri).allowHardware(false).target(LayerBackgroundTarget(this)).build()
            )
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = backgroundBitmap
        // A recycled bitmap is skipped because drawing it throws; the plain ImageView drawing is
        // used instead.
        if (bitmap == null || bitmap.isRecycled) {
            super.onDraw(canvas)
        } else {
            LayerRenderUtils.drawTransformed(canvas, bitmap, transformInfo)
        }
    }

    /** Draws the background onto an export canvas. */
    fun drawBackground(canvas: Canvas) {
        // The colour goes first so the image covers it.
        canvas.drawColor(color)
        backgroundBitmap?.takeIf { !it.isRecycled }?.let { LayerRenderUtils.drawTransformed(canvas, it, transformInfo) }
    }
}
