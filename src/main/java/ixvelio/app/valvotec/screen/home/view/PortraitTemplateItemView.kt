/*
 * Tile variant whose preview is locked to 1080:1440, a 3:4 width-to-height shape, regardless of
 * the template; binding stays in HomeTemplateItemView.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class PortraitTemplateItemView(context: Context): HomeTemplateItemView(context, null) {
    override fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = "1080:1440"
            layoutParams = rlp
        }
    }
}
