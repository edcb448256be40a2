package units

import display.DensityUtils

/** This many dp in pixels. */
fun Float.dpToPx(): Int = DensityUtils.dpToPx(this)
