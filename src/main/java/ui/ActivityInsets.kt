package ui

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import utils.MagicUtils

/** Pads the activity's content by the system bars, so it stays clear of them. */
fun Activity.applyInsets() {
    val content = findViewById<View>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces any padding the content view had instead of adding to it.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/** Click listener that ignores repeated taps. */
fun View.setOnClick(block: (View) -> Unit) {
    MagicUtils.setOnSafeClickListener(this) { block(it) }
}
