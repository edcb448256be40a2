package helpers

import android.view.View
import utils.MagicUtils
import java.io.File

/** Click listener that ignores repeated taps. */
fun View.setOnClick(block: (View) -> Unit) {
    // The tapped view is passed on to block unchanged.
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}

/** The file [name] in the app's cache directory. */
fun cacheFile(name: String): File = MagicUtils.getCacheFile(name)
