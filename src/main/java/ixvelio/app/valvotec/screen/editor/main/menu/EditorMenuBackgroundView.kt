/*
 * Shows the menu for a background layer. It wires the option buttons to report the current item
 * through callback and offers a color list whose picks are reported as new copies through
 * replaceColorCallback. setItem must run before any click or getMenuItem. It stores the item,
 * updates the preview, title, selected color and lock state, and switches between the unlock panel
 * and the options scroller.
 */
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
import menuitem.EditorMenuItem

import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.customview.LayerActionItemView

import thumbnail.setThumbnail

import viewbinding.EditorMenuBackgroundBinding

import viewclick.setClickListener

class EditorMenuBackgroundView(context: Context, attr: AttributeSet?) :
    EditorMenuBaseView(context, attr) {

    var callback: MenuCallback? = null
    var replaceColorCallback: ReplaceColorCallback? = null
    /**
     * A lateinit value, so reading it before setItem throws; every click handler and getMenuItem
     * read it.
     */
    private lateinit var item: EditorMenuBackgroundItem

    /**
     * Created during construction, because the binding initializer below uses it.
     */
    private val colorEpoxyController: ColorEpoxyController by lazy { ColorEpoxyController() }

    val binding: EditorMenuBackgroundBinding = EditorMenuBackgroundBinding.inflate(
        LayoutInflater.from(context), this
    ).apply {
        btnReplace.setClickListener { callback?.invoke(it, item) }
        optionTransform.setClickListener { callback?.invoke(it, item) }
        // Sends a copy with the lock flipped (false becomes true); item itself stays unchanged
        // until setItem is called again.
        optionLock.setClickListener { callback?.invoke(it, item.copy(isLocked = !item.isLocked)) }
        optionDelete.setClickListener { callback?.invoke(it, item) }
        // The unlock button sends the same as the lock option: a copy of the item with isLocked
        // toggled.
        llUnlock.llLockBtnUnlock.setClickListener { callback?.invoke(it, item.copy(isLocked = !item.isLocked)) }
        rvColor.setItemSpacingDp(8)
        rvColor.setController(colorEpoxyController)
        // A pick sets uri to null in the copy, so the reported item holds the new color and no
        // image.
        colorEpoxyController.setCallbacks(
            ColorEpoxyCallbacks(
                { colorItem ->
                    val updatedItem = item.copy(color = colorItem.color, uri = null, title = colorItem.getTitle(context))
                    // Only report a replacement when the picked color changes the item
                    if (updatedItem != item) {
                        // The copied item with the new color is reported; it is never stored
                        // here, so item changes only through setItem.
                        replaceColorCallback?.invoke(updatedItem)
                    }
                },
                this@EditorMenuBackgroundView
            )
        )
    }

    /**
     * Throws if setItem has not run yet.
     */
    override fun getMenuItem(): EditorMenuItem = item

    override fun getScrollView(): NestedScrollView = binding.scroller

    override fun getOptionLockView(): LayerActionItemView = binding.optionLock

    fun setDoneClickListener(listener: View.OnClickListener) {
        // Replaces any earlier done listener.
        binding.btnDone.setClickListener { listener.onClick(it) }
    }

    fun setItem(menuItem: EditorMenuBackgroundItem) {
        item = menuItem
        with(binding) {
            preview.setThumbnail(menuItem.color, menuItem.uri)
            title.text = menuItem.title
            // Highlights the entry matching the item's color; for an image background the color
            // may be null.
            colorEpoxyController.setSelectedItem(menuItem.color)
        }
        // These run after item is assigned, so getMenuItem already returns the new item.
        refreshLockOption()
        refreshMenu()
        // Locked items show only the unlock panel and hide the options; unlocked items show the
        // reverse.
        binding.llUnlock.root.isVisible = item.isLocked
        binding.scroller.isVisible = !item.isLocked
    }
}
