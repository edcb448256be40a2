package layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.layer.render.AdjustLayerBitmap
import app.layer.render.LayerRenderUtils
import com.facebook.internal.TemplateHelpers
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerImageView
import layerview.LayerItemView
import menuitem.EditorMenuItem
import rk.adjustFilterItems
import utils.CoroutineBuilders
import viewbinding.LayerItemBinding

/**
 * Base of the image and text layers of the preview: the item's bitmap (wrapperBitmap) is shown in
 * mainView with its shadow, outline and adjustments.
 */
abstract class ImageItem(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LayerItemView(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's views are attached here during
     * construction.
     */
    val binding: LayerItemBinding = LayerItemBinding.inflate(LayoutInflater.from(context), this)

    /** A sample layer shows "tap to replace" while it is not selected. */
    @JvmField
    var replaceable: Boolean = false

    /**
     * Set only through setData.
     */
    var menuItem: EditorMenuItem? = null
        private set

    val mainView: LayerImageView
        get() = binding.mainView

    /**
     * Setting the bitmap redraws the effects first, then the adjustments. A null value keeps
     * whatever mainView shows, because both refreshes return early.
     */
    var wrapperBitmap: Bitmap? = null
        set(value) {
            field = value
            refreshEffects()
            refreshAdjusts()
        }

    /** Shows [item]'s content (filled in by each layer type). */
    abstract fun bind(menuItem: EditorMenuItem)

    /** The layer's bitmap as shown, adjustments applied. */
    open fun renderBitmap(flag: Boolean): Bitmap? = mainView.adjustedBitmap ?: mainView.bitmap

    /** Shows [item]: id, visibility, lock, transform, effects, then its content. */
    fun setData(item: EditorMenuItem) {
        menuItem = item
        // The view id is the layer id, so findViewById with a layer id finds this view.
        id = item.layerId
        replaceable = item.isSample
        isVisible = item.isShow
        // A locked layer is disabled.
        isEnabled = !item.isLocked
        setTransform(item.transformInfo)
        // The fields are assigned directly rather than through setShadow, setOutline or setFilter.
        // Nothing is redrawn here until wrapperBitmap is set.
        layerShadow = item.shadow
        layerOutline = item.outline
        layerAdjusts = item.adjusts
        isSelected = isSelected
        bind(item)
    }

    override fun refreshEffects() {
        // Nothing can be drawn before a bitmap is set.
        val source = wrapperBitmap ?: return
        mainView.bitmap = source
        mainView.shadowBitmap = LayerRenderUtils.createShadow(source, layerShadow)
        mainView.shadowOffsetX = layerShadow.distanceX
        mainView.shadowOffsetY = layerShadow.distanceY
        mainView.outlineBitmap = LayerRenderUtils.createOutline(source, layerOutline, null) { }
        mainView.requestLayout()
        mainView.invalidate()
    }

    override fun refreshAdjusts() {
        val source = wrapperBitmap ?: return
        // With no adjustments, the plain bitmap is shown again.
        if (layerAdjusts.isEmpty()) {
            mainView.adjustedBitmap = null
            mainView.invalidate()
            return
        }
        // Starts from fresh filter items on each call and copies only the values whose id matches;
        // adjusts with unknown ids are ignored.
        val items = adjustFilterItems()
        layerAdjusts.forEach { adjust -> items.find { it.id == adjust.id }?.value = adjust.value }
        // The adjustment runs in the view's coroutine scope, so the adjusted bitmap appears later,
        // not when this returns.
        CoroutineBuilders.launch(
            TemplateHelpers.viewScope(this), null, null,
            AdjustLayerBitmap(source, items, mainView, mainView.adjustedBitmap, null), 3
        )
    }

    /** Draws the layer with its effects onto an export canvas, placed by its transform. */
    fun drawLayer(canvas: Canvas) {
        // If there is nothing composed, nothing is drawn. imageWidth is scaled by widthRatio, so
        // 200 at a ratio of 1.1 becomes 220; toInt truncates.
        val (bitmap, widthRatio) = mainView.composeBitmap() ?: return
        val info = transformInfo
        LayerRenderUtils.drawTransformed(canvas, bitmap, info.copy(imageWidth = (info.imageWidth * widthRatio).toInt()))
    }
}
