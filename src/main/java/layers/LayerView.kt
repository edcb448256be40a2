package layers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo

/**
 * A layer in the preview, placed by its transform: the layer layout sizes it to imageWidth of
 * aspectWidth and centres it on centerX/centerY; rotation and scale (negative when flipped) are
 * applied around its centre.
 */
abstract class LayerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    var transformInfo: LayerTransformInfo = LayerTransformInfo()
        private set

    init {
        // Lets child views draw beyond this layer's bounds.
        clipChildren = false
    }

    fun setTransform(info: LayerTransformInfo) {
        // Only rotation and scale are applied here. Size and position come from transformInfo
        // during layout, which is why requestLayout is called.
        transformInfo = info
        rotation = info.rotation
        scaleX = info.scaleX
        scaleY = info.scaleY
        requestLayout()
    }
}
