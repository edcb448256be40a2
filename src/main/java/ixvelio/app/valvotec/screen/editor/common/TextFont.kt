package ixvelio.app.valvotec.screen.editor.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A font family of the text editor and its font resource.
 */
@Parcelize
data class TextFont(
    val id: String,
    val fontRes: Int
) : Parcelable
