package ixvelio.app.valvotec.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Font of a text concept: a style ("regular", "bold", "italic", "bold_italic") of a family.
 */
@Parcelize
data class Font(
    val style: String,
    val familyName: String
) : Parcelable
