package ixvelio.app.valvotec.screen.editor.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Saved value of one adjustment filter of a layer, by filter id.
 */
@Parcelize
data class LayerAdjust(
    val id: String,
    val value: Float
) : Parcelable
