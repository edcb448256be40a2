package layerview

import android.content.Context
import android.util.AttributeSet
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import layers.LayerView

/**
 * A layer that shows a shadow, an outline and adjustments; each setter redraws the layer.
 */
abstract class LayerItemView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LayerView(context, attrs, defStyle) {

    /**
     * A layer starts with no shadow, no outline and no adjustments.
     */
    protected var layerShadow: LayerShadow = LayerShadow.None
    protected var layerOutline: LayerOutline = LayerOutline.None
    protected var layerAdjusts: List<LayerAdjust> = emptyList()

    /**
     * The setters redraw at once, while assigning the fields directly does not.
     */
    fun setShadow(shadow: LayerShadow) {
        layerShadow = shadow
        refreshEffects()
    }

    fun setOutline(outline: LayerOutline) {
        layerOutline = outline
        refreshEffects()
    }

    fun setFilter(filters: List<*>) {
        // Elements that are not LayerAdjust are dropped silently.
        layerAdjusts = filters.filterIsInstance<LayerAdjust>()
        refreshAdjusts()
    }

    /** Rebuilds the shadow and outline from the layer's bitmap. */
    protected abstract fun refreshEffects()

    /** Re-applies the adjustments to the layer's bitmap. */
    protected abstract fun refreshAdjusts()
}
