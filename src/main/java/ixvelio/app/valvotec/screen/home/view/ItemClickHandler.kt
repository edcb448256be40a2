/*
 * Routes callbacks for a RecentTemplateItemView by branch. Branch 0 shows the progress bar over a
 * blank rounded background, 1 and 2 forward a click, and any other value flips the checkbox
 * selection before forwarding the click.
 */
package ixvelio.app.valvotec.screen.home.view

import android.view.View
import ixvelio.app.valvotec.R

class ItemClickHandler(private val holder: RecentTemplateItemView, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                holder.binding.progress.visibility = View.VISIBLE
                holder.binding.viewThumbnail.setImageResource(R.drawable.bg_white_rounded_corner_12dp)
            }
            // The argument must be a View for every branch except 0; handleClick then checks
            // branch again to decide whether the checkbox toggles.
            1, 2 -> {
                handleClick(p1 as View)
            }
            else -> {
                handleClick(p1 as View)
            }
        }
    }

    private fun handleClick(it: View) {
        when (branch) {
            1, 2 -> {
                holder.clickListener?.onClick(it)
            }
            else -> {
                holder.binding.checkbox.isSelected = !holder.binding.checkbox.isSelected
                holder.clickListener?.onClick(it)
            }
        }
    }
}
