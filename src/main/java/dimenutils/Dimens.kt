package dimenutils

import android.content.res.Resources

/**
 * dp to pixels at the screen density.
 */
fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density
