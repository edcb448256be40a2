package rk

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.FilterItem

/**
 * The adjustments of the adjust panel, each at its neutral value; a new list on every call, since
 * the panel writes the values into its items.
 */
fun adjustFilterItems(): List<FilterItem> = listOf(
    FilterItem("brightness", R.string.adjust_brightness, R.drawable.ic_adjust_brightness, 0f, 0f, -100f, 100f, 1f),
    FilterItem("contrast", R.string.adjust_contrast, R.drawable.ic_adjust_contrast, 0f, 0f, -100f, 100f, 1f),
    FilterItem("saturation", R.string.adjust_saturation, R.drawable.ic_adjust_saturation, 0f, 0f, -100f, 100f, 1f),
    FilterItem("exposure", R.string.adjust_exposure, R.drawable.ic_adjust_exposure, 0f, 0f, -100f, 100f, 1f),
    FilterItem("warmth", R.string.adjust_warmth, R.drawable.ic_adjust_warmth, 0f, 0f, -100f, 100f, 1f),
    FilterItem("sharpen", R.string.adjust_sharpen, R.drawable.ic_adjust_sharpen, 0f, 0f, -100f, 100f, 1f),
    FilterItem("opacity", R.string.adjust_opacity, R.drawable.ic_adjust_opacity, 100f, 100f, 0f, 100f, 1f)
)
