/*
 * Maps a menu click to one callback by index: 0 calls resize, 1 calls add-text, and any other
 * index calls insert.
 */
package ui

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuMainView

class EditorMenuMainActionHandler(val view: EditorMenuMainView, val index: Int): Lambda<Unit>(1), (View) -> Unit {

    /**
     * A null callback makes the click do nothing.
     */
    override fun invoke(clicked: View) {

        when(index) {
            0 -> view.resizeCallback?.invoke()
            1 -> view.addTextCallback?.invoke()
            else -> view.insertCallback?.invoke()
        }

    }

}
