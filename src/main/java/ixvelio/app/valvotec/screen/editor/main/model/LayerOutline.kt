package ixvelio.app.valvotec.screen.editor.main.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Outline around a layer: thickness in pixels, colour and blur radius.
 */
@Parcelize
data class LayerOutline(
    val size: Int,
    val color: Int,
    val blur: Int
) : Parcelable {

    /**
     * The same value as size.
     */
    val outlineSize: Int
        get() = size

    /**
     * Compares all three fields: size 0 with a non-transparent colour is not None.
     */
    fun isNone(): Boolean = this == None

    companion object {
        val None = LayerOutline(size = 0, color = Color.TRANSPARENT, blur = 0)
        val Default = LayerOutline(size = 10, color = Color.WHITE, blur = 0)
    }
}
