package extensions

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Draws the activity behind a transparent status bar, with [navigationColor] as the navigation
 * bar colour.
 */
fun Activity.setTransparentStatusBar(@ColorRes navigationColor: Int) {
    // Content must lay out under the bars for the transparent colour to show it; insets become the
    // views' job.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = ContextCompat.getColor(this, navigationColor)
}
