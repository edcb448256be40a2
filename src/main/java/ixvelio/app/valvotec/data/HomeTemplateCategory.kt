package ixvelio.app.valvotec.data

import android.os.Parcelable
import ixvelio.app.valvotec.data.template.Template
import kotlinx.parcelize.Parcelize

/**
 * One home-feed section: its templates and how they are laid out (grid columns, maximum
 * thumbnail dimension, badge).
 */
@Parcelize
data class HomeTemplateCategory(
    val id: String,
    val titleName: String? = null,
    val section: String? = null,
    val badge: String? = null,
    val gridCol: String? = null,
    val maxDimension: String? = null,
    val items: List<Template>? = null
) : Parcelable
