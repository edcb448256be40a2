package editorcallback

import android.view.View
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import menuitem.EditorMenuItem

/** A layer menu's option taps: the tapped option and the layer. */
typealias MenuCallback = (View, EditorMenuItem) -> Unit

/** The background menu's colour pick: the background with the picked colour. */
typealias ReplaceColorCallback = (EditorMenuBackgroundItem) -> Unit
