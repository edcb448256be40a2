/*
 * Ends a RecentTemplateItemView's loading state by hiding its progress bar and ignores both
 * arguments; branch 0 also puts the placeholder image back in the thumbnail.
 */
package ixvelio.app.valvotec.screen.home.view

import android.view.View
import ixvelio.app.valvotec.R

class ProgressHideListener(private val holder: RecentTemplateItemView, private val branch: Int) : (Any?, Any?) -> Unit {
    override fun invoke(request: Any?, result: Any?) {
        when (branch) {
            0 -> {
                holder.binding.viewThumbnail.setImageResource(R.drawable.ic_image_place_holder)
                holder.binding.progress.visibility = View.GONE
            }
            else -> holder.binding.progress.visibility = View.GONE
        }
    }
}
