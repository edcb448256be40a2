package dimens

import display.DensityUtils

/** This many dp in pixels. */
fun Float.dp(): Int = DensityUtils.dpToPx(this)
