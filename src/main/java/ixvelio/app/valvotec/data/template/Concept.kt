package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One layer of a template: an image or a text, with its position and effects.
 */
@Parcelize
data class Concept(
    val id: String? = null,
    val image: Image? = null,
    val text: Text? = null,
    val position: Position,
    val layerType: Boolean? = null,
    val applyBackgroundMask: Boolean? = null,
    val effects: List<Effect>? = null,
    val isShow: Boolean? = null,
    val title: String? = null,
    val isLocked: Boolean? = null,
    val isGraphic: Boolean = false
) : Parcelable {

    /**
     * Tint colour of the layer, kept in its "color" effect.
     */
    val color: String?
        get() = effects?.firstOrNull { it.type == "color" }?.attributes?.color
}
