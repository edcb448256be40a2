package ixvelio.app.valvotec.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import editorcallback.MenuCallback
import editorcallback.ReplaceColorCallback

import editormenu.ColorEpoxyCallbacks
import editormenu.EditorMenuBaseView
import editormenu.EditorMenuItem

import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.customview.LayerActionItemView

import thumbnail.setThumbnail

import viewbinding.EditorPanelBinding

import viewclick.setClickListener

class EditorMenuBackgroundView(context: Context, attr: AttributeSet?) :
    EditorMenuBaseView(context, attr) {

    var callback: MenuCallback? = null
    var replaceColorCallback: ReplaceColorCallback? = null
    /**
     * Assigned only in setItem; a color pick or menuItem read before the first setItem throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: EditorMenuBackgroundItem

    private val colorEpoxyController: ColorEpoxyController by lazy { ColorEpoxyController() }

    val binding: EditorPanelBinding = EditorPanelBinding.inflate(
        LayoutInflater.from(context), this
    ).apply {
        btnReplace.setClickListener { callback?.onActionClick(EditorMenuAction.ACTION_REPLACE) }
        optionTransform.setClickListener { callback?.onActionClick(EditorMenuAction.ACTION_TRANSFORM) }
        optionLock.setClickListener { callback?.onActionClick(EditorMenuAction.ACTION_LOCK) }
        optionDelete.setClickListener { callback?.onActionClick(EditorMenuAction.ACTION_DELETE) }
        // The unlock button sends the same lock action as the lock option, so the handler toggles
        // based on the current state.
        llUnlock.llLockBtnUnlock.setClickListener { callback?.onActionClick(EditorMenuAction.ACTION_LOCK) }
        rvColor.setItemSpacingDp(8)
        rvColor.setController(colorEpoxyController)
        colorEpoxyController.setCallbacks(
            ColorEpoxyCallbacks(
                { colorItem ->
                    val updatedItem = item.copy(color = colorItem.color, uri = null, title = colorItem.getTitle(context))
                    // Only report a replacement when the picked color changes the item
                    if (updatedItem != item) {
                        // Only the layer id and new color are reported; the copied item is used
                        // just for the comparison and is never stored, so item changes only
                        // through setItem.
                        replaceColorCallback?.onReplaceColor(layerId = item.layerId, color = colorItem.color)
                    }
                },
                this@EditorMenuBackgroundView
            )
        )
    }

    override val menuItem: EditorMenuItem get() = item

    override val scrollView: NestedScrollView get() = binding.scroller

    override val optionLockView: LayerActionItemView get() = binding.optionLock

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.setClickListener { listener.onClick(it) }
    }

    fun setItem(menuItem: EditorMenuBackgroundItem) {
        item = menuItem
        with(binding) {
            preview.setThumbnail(menuItem.color, menuItem.uri)
            title.text = menuItem.title
            // Passing a null color, as for an image background, leaves the controller with no
            // color to mark.
            colorEpoxyController.setSelectedItem(menuItem.color)
        }
        refreshLockOption()
        refreshMenu()
        // Locked layers show only the unlock bar and hide the scrolling options; unlocked layers
        // show the reverse, so exactly one of the two is visible.
        binding.llUnlock.root.isVisible = item.isLocked
        binding.scroller.isVisible = !item.isLocked
    }
}
