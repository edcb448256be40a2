/*
 * Tile variant that forces a 1080:1920 (9:16) preview, so at 540px wide the preview would be 960px
 * tall; everything else comes from HomeTemplateItemView.
 */
package ixvelio.app.valvotec.screen.home.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class TallTemplateItemView(context: Context) : HomeTemplateItemView(context, null) {
    override fun applyAspectRatio() {
        binding.previewWithThumbnail.apply {
            val rlp = layoutParams as ConstraintLayout.LayoutParams
            rlp.dimensionRatio = "1080:1920"
            layoutParams = rlp
        }
    }
}
