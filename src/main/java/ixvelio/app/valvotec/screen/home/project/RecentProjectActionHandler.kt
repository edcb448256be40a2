/*
 * Opens a popup on a project card with duplicate, delete and edit rows. It then places the popup
 * so that it stays inside the fragment's root view horizontally and sits no more than 20px below
 * the card.
 */
package ixvelio.app.valvotec.screen.home.project

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import dimension.dpToPx
import helpers.setOnClick
import ixvelio.app.valvotec.data.template.Template
import viewbinding.RecentProjectPopupMenuBinding

internal fun RecentProjectFragment.showPopupMenu(view: View, template: Template) {
    val popupBinding = RecentProjectPopupMenuBinding.inflate((context as Activity).layoutInflater)
    val popupWidth = dpToPx(200F)
    val popupWindow =
        PopupWindow(popupBinding.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isTouchable = true
        }
    // All three rows use the same handler type, told apart by the int 0, 1 or 2, and each one also
    // receives the popup window.
    popupBinding.tvDuplicate.setOnClick(TemplateMenuActionLambda(this, template, popupWindow, 0))
    popupBinding.tvDelete.setOnClick(TemplateMenuActionLambda(this, template, popupWindow, 1))
    popupBinding.tvEdit.setOnClick(TemplateMenuActionLambda(this, template, popupWindow, 2))

    val anchorX = view.x + binding.rcvList.x + (view.parent as View).x
    // This is the horizontal offset from the card's left edge: the space to the right minus the
    // popup width. It is then limited to at most minus half the popup width, and never further
    // left than the root's left edge. Example: width 1080, popup 600 and anchorX 540 give -60,
    // which is capped to -300 and stays above -540.
    var xOff = (binding.root.width - popupWidth - anchorX).toInt()
    val maxOff = -popupWidth / 2
    if (xOff > maxOff) {
        xOff = maxOff
    }
    if (xOff < -anchorX.toInt()) {
        xOff = -anchorX.toInt()
    }

    // Space left below the item, assuming a popup height of 200dp
    val anchorY = view.y + binding.rcvList.y + (view.parent as View).y
    val yOff = (binding.root.height - dpToPx(200F) - anchorY).toInt()
    // The vertical offset is limited to at most 20. When less than 200dp remains below the card,
    // the offset turns negative and lifts the popup upward.
    popupWindow.showAsDropDown(
        view,
        xOff,
        if (yOff > 20) 20 else yOff
    )
}
