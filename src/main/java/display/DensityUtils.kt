package display

import android.content.res.Resources

/** The app's dp to pixel conversion, against the system display metrics. */
object DensityUtils {

    /**
     * Truncates toward zero: 1.5 dp at density 2.75 is 4.125, so 4 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
