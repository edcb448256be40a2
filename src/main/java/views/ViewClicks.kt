package views

import android.view.View
import utils.MagicUtils

/** Click listener that ignores repeated taps. */
fun View.click(block: (View) -> Unit) {
    // click and setOnClick below do the same thing: both delegate to
    // MagicUtils.setOnSafeClickListener.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}

/** Click listener that ignores repeated taps. */
fun View.setOnClick(block: (View) -> Unit) {
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
