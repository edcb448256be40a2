/*
 * Routes menu image events by index. Index 0 sends a color String to colorCallback. Indexes 3 and
 * 7 flip the item's isLocked flag on a copy, store it, then report it. Other indexes only report
 * the click.
 */
package ui

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageView

class EditorMenuImageActionHandler(val imageView: EditorMenuImageView, val index: Int): Lambda<Unit>(1), (Any?) -> Unit {

    fun handleClick(view: View) {
        when(index) {
            3, 7 -> {
                // The lock flag flips even when callback is null.
                imageView.item = imageView.item.copy(isLocked = !imageView.item.isLocked)
                imageView.callback?.invoke(view, imageView.item)
            }

            else -> {imageView.callback?.invoke(view, imageView.item)}
        }
    }

    /**
     * The value must be a String for index 0 and a View for any other index, otherwise the cast
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when(index) {
            0 -> imageView.colorCallback?.invoke(imageView.item, value as String)
            else -> handleClick(value as View)
        }
    }

}
