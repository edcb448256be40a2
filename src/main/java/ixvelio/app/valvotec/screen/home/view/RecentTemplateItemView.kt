/*
 * Holds the template, column count, select-mode flags and callbacks that
 * RecentTemplateItemViewModel.bind assigns; the model's handlePostBind then reads them back to
 * render the tile. The view draws no data itself except through applyAspectRatio, which sizes the
 * preview from TemplateHelpers.dimensionRatioOf(item) and so needs item set first.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Template
import viewbinding.RecentTemplateItemBinding

class RecentTemplateItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    // Inflates R.layout.recent_template_item_view into this view
    val binding = RecentTemplateItemBinding.inflate(LayoutInflater.from(context), this)
    var gridCol = ""
    lateinit var item: Template
    var clickListener: OnClickListener? = null
    var loadMore: (() -> Unit)? = null
    var selectMode: Boolean = false
    var templateSelected: Boolean = false

    fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = com.facebook.internal.TemplateHelpers.dimensionRatioOf(item)
            layoutParams = rlp
        }
    }
}
