package extensions

import android.view.View
import utils.MagicUtils

/** Click listener that ignores repeated taps. */
fun View.onClick(block: (View) -> Unit) {
    // Same listener as setOnSafeClickListener; only the name differs.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
