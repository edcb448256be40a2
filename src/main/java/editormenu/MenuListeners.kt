package editormenu

import android.view.View
import ixvelio.app.valvotec.customview.ColorItem

/** The image menu's option taps (ui.EditorMenuImageActionHandler). */
typealias ActionClickListener = ui.EditorMenuImageActionHandler

/** Hands a picked colour's hex string to a menu action. */
class ColorCallbacks(private val action: (Any?) -> Unit, private val view: View) : (ColorItem) -> Unit {
    /**
     * The action gets item.color alone, not the item or the view.
     */
    override fun invoke(item: ColorItem) {
        action(item.color)
    }
}

/** Hands a picked colour to a menu's colour handler. */
class ColorEpoxyCallbacks(private val action: (ColorItem) -> Unit, private val view: View) : (ColorItem) -> Unit {
    /**
     * Passes the whole item, unlike ColorCallbacks.
     */
    override fun invoke(item: ColorItem) {
        action(item)
    }
}
