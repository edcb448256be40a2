/*
 * Tile variant that forces a 1:1 preview, so the thumbnail area is as tall as it is wide, whatever
 * the template's own ratio.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class SquareTemplateItemView(context: Context) : HomeTemplateItemView(context, null) {
    override fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = "1:1"
            layoutParams = rlp
        }
    }
}
