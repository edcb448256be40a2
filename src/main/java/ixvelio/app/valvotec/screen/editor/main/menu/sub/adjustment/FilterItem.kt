package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

/**
 * One adjustment of the adjust panel: its current value, the neutral default and the slider
 * range and step.
 */
class FilterItem(
    @JvmField val id: String,
    @JvmField val titleRes: Int,
    @JvmField val iconRes: Int,
    @JvmField var value: Float,
    @JvmField val defaultValue: Float,
    @JvmField val min: Float,
    @JvmField val max: Float,
    @JvmField val step: Float
)
