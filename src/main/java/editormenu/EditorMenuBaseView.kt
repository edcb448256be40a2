package editormenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import ixvelio.app.valvotec.customview.LayerActionItemView
import menuitem.EditorMenuItem

/**
 * Base of the layer menus (background, image, text): shows the layer's lock state on the lock
 * option and which effects (adjust, outline, shadow) the layer has on.
 */
abstract class EditorMenuBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    abstract fun getMenuItem(): EditorMenuItem

    abstract fun getScrollView(): NestedScrollView

    abstract fun getOptionLockView(): LayerActionItemView

    /**
     * Menus without an adjust, outline or shadow option return null and are skipped.
     */
    open fun getAdjustView(): LayerActionItemView? = null

    open fun getOutlineView(): LayerActionItemView? = null

    open fun getShadowView(): LayerActionItemView? = null

    /** The lock option is selected while the layer is locked. */
    fun refreshOptions() {
        getOptionLockView().isSelected = getMenuItem().isLocked
    }

    /** Scrolls the options back to the start and marks the effects the layer has on. */
    fun refreshContainer() {
        val item = getMenuItem()
        // Scrolling first makes a newly shown layer's options start at the first one.
        getScrollView().scrollTo(0, 0)
        // Adjust counts as on when any adjustment is set; outline and shadow when not none.
        getAdjustView()?.isSelected = item.adjusts.isNotEmpty()
        getOutlineView()?.isSelected = !item.outline.isNone()
        getShadowView()?.isSelected = !item.shadow.isNone()
    }

    fun refreshLockOption() = refreshOptions()

    fun refreshMenu() = refreshContainer()
}
