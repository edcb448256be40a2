package viewutils

import android.view.View
import utils.MagicUtils

/** Sets a click listener on [view] that ignores repeated taps. */
fun bindClickListener(view: View, block: (View) -> Unit) {
    // This only delegates to MagicUtils.setOnSafeClickListener for view.
    MagicUtils.setOnSafeClickListener(view) { block(it) }
}
