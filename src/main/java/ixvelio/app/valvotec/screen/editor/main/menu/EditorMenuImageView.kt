/*
 * Bottom-sheet menu for a single image layer. setItem binds an EditorMenuImageItem into the
 * inflated layout and chooses which section is visible. Every button is wired at construction to
 * an ActionClickListener that carries this view and an integer code. The base view reads the
 * current item, scroller and option rows back through the overridden getters, so setItem must run
 * before any of them touch the item.
 */
package ixvelio.app.valvotec.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import coil.load

import viewbinding.EditorMenuImageBinding

import editormenu.ActionClickListener
import ui.ViewClickDispatcher
import editormenu.ColorCallbacks
import editormenu.EditorMenuBaseView
import menuitem.EditorMenuItem

import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.customview.LayerActionItemView

import viewutils.bindClickListener

class EditorMenuImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : EditorMenuBaseView(context, attrs) {

    val binding = EditorMenuImageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The setter's JVM name is changed because the generated setItem setter would clash with the
     * setItem function below. Since item is lateinit, reading it before setItem runs, including
     * through getMenuItem, throws.
     */
    @set:JvmName("replaceItem") lateinit var item: EditorMenuImageItem
    var callback: ((View, EditorMenuItem) -> Unit)? = null
    var colorCallback: ((EditorMenuImageItem, String) -> Unit)? = null
    private val colorEpoxyController by lazy {
        ColorEpoxyController()
    }

    init {
        // Each control gets its own integer code from 1 to 12, and the color swatches use code 0
        // through the ColorCallbacks set below.
        bindClickListener(binding.optionDuplicate, ActionClickListener(this, 4))
        bindClickListener(binding.optionDelete, ActionClickListener(this, 5))
        bindClickListener(binding.optionTransform, ActionClickListener(this, 6))
        bindClickListener(binding.optionLock, ActionClickListener(this, 7))
        bindClickListener(binding.btnShadow, ActionClickListener(this, 8))
        bindClickListener(binding.btnOutline, ActionClickListener(this, 9))
        bindClickListener(binding.optionAdjust, ActionClickListener(this, 10))
        bindClickListener(binding.btnReplace, ActionClickListener(this, 11))
        bindClickListener(binding.btnReset, ActionClickListener(this, 12))
        bindClickListener(binding.btnSampleReplace, ActionClickListener(this, 1))
        bindClickListener(binding.optionSampleDelete, ActionClickListener(this, 2))
        bindClickListener(binding.llUnlock.llLockBtnUnlock, ActionClickListener(this, 3))
        binding.rvColor.setItemSpacingDp(8)
        binding.rvColor.setController(colorEpoxyController)
        colorEpoxyController.setCallbacks(ColorCallbacks(ActionClickListener(this, 0), this))
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        bindClickListener(binding.btnDone, ViewClickDispatcher(1, listener))
    }

    fun setItem(item: EditorMenuImageItem) {
        this.item = item
        binding.preview.load(item.uri)
        binding.title.text = item.title
        // The color list is shown only for graphic layers, and its selection follows the item's
        // color, which may be null.
        binding.rvColor.isVisible = this.item.isGraphic
        colorEpoxyController.setSelectedItem(this.item.color)
        refreshOptions()
        refreshContainer()
        // Exactly one section shows: locked items show only the unlock bar, unlocked samples show
        // only the sample bar, and any other item shows the scrollable options.
        binding.llUnlock.root.isVisible = item.isLocked
        binding.llSample.isVisible = item.isSample && !item.isLocked
        binding.scroller.isVisible = !(item.isSample || item.isLocked)
    }

    override fun getScrollView(): NestedScrollView {
        return binding.scroller
    }

    override fun getMenuItem(): EditorMenuItem {
        return item
    }

    override fun getAdjustView(): LayerActionItemView {
        return binding.optionAdjust
    }

    override fun getOutlineView(): LayerActionItemView {
        return binding.btnOutline
    }

    override fun getShadowView(): LayerActionItemView {
        return binding.btnShadow
    }

    override fun getOptionLockView(): LayerActionItemView {
        return binding.optionLock
    }

}
