/*
 * Tile variant that fixes the preview at a 552:686 width-to-height ratio instead of the template's
 * own ratio; everything else comes from HomeTemplateItemView.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class CompactTemplateItemView(context: Context) : HomeTemplateItemView(context, null) {
    override fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = "552:686"
            layoutParams = rlp
        }
    }
}
