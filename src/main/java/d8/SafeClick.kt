package d8

import android.view.View
import utils.MagicUtils

/** Click listener that ignores a repeated tap within 500 ms. */
fun View.setSafeClickListener(block: (View) -> Unit) {
    // Each tap passes the tapped view on to block.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
