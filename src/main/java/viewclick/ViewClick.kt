package viewclick

import android.view.View
import utils.MagicUtils

/** Click listener of the layer menus that ignores repeated taps. */
fun View.setClickListener(block: (View) -> Unit) {
    // This only delegates to MagicUtils.setOnSafeClickListener, passing on the clicked view.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
