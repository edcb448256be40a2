package extensions

import android.view.View
import utils.MagicUtils

/** Click listener of the editor sub menus; a repeated tap within 500 ms is ignored. */
fun View.clicks(block: (View) -> Unit) {
    // MagicUtils does the repeat filtering; this only adapts the lambda.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
