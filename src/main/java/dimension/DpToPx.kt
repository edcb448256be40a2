package dimension

import display.DensityUtils

/** [dp] in pixels. */
fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(dp)
