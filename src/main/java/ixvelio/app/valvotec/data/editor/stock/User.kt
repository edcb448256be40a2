package ixvelio.app.valvotec.data.editor.stock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Author of a stock photo.
 */
@Parcelize
data class User(
    val name: String? = null
) : Parcelable
