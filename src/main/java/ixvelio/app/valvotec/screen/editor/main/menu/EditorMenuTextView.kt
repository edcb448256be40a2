package ixvelio.app.valvotec.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import editormenu.EditorMenuBaseView
import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.customview.LayerActionItemView
import menuitem.EditorMenuItem
import utils.toHexColor
import viewbinding.EditorMenuTextBinding
import viewclick.setClickListener

/**
 * The text layer's menu: edit, style, alignment, adjust, shadow, outline, transform, duplicate,
 * lock and delete, and a colour strip for the text colour. Option taps go to callback with the
 * layer (lock taps with the lock flipped); colour picks go to colorCallback.
 */
class EditorMenuTextView(context: Context, attrs: AttributeSet?) : EditorMenuBaseView(context, attrs) {

    var callback: ((View, EditorMenuItem) -> Unit)? = null
    var colorCallback: ((EditorMenuTextItem, String) -> Unit)? = null
    /**
     * Set by setItem; the click listeners read it, so a tap before the first setItem throws.
     */
    private lateinit var item: EditorMenuTextItem
    private val colorEpoxyController by lazy { ColorEpoxyController() }

    val binding: EditorMenuTextBinding = EditorMenuTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        with(binding) {
            // Each option hands over the current layer unchanged; it is the tapped view, which
            // tells the receiver which option was chosen.
            listOf(
                optionEditText, optionStyle, optionAlignment, optionAdjust, btnShadow, btnOutline,
                optionTransform, optionDuplicate, optionDelete, btnReset
            ).forEach { option -> option.setClickListener { callback?.invoke(it, item) } }
            // Lock and unlock hand over a copy with the lock flipped; item itself stays as it was
            // until setItem is called again.
            optionLock.setClickListener { callback?.invoke(it, item.copy(isLocked = !item.isLocked)) }
            llUnlock.llLockBtnUnlock.setClickListener { callback?.invoke(it, item.copy(isLocked = !item.isLocked)) }
            rvColor.setItemSpacingDp(8)
            rvColor.setController(colorEpoxyController)
        }
        // The picked colour's string goes out together with the layer as it was last set.
        colorEpoxyController.setCallbacks { colorItem -> colorCallback?.invoke(item, colorItem.color) }
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.setClickListener { listener.onClick(it) }
    }

    fun setItem(item: EditorMenuTextItem) {
        this.item = item
        binding.preview.text = item.textItem.text
        binding.title.text = item.title
        // The strip marks the colour whose hex string equals the text colour's hex form.
        colorEpoxyController.setSelectedItem(item.textItem.textColor.toHexColor())
        refreshOptions()
        refreshContainer()
        // A locked layer shows only the unlock bar.
        binding.llUnlock.root.isVisible = item.isLocked
        binding.scroller.isVisible = !item.isLocked
    }

    override fun getMenuItem(): EditorMenuItem = item

    override fun getScrollView(): NestedScrollView = binding.scroller

    override fun getOptionLockView(): LayerActionItemView = binding.optionLock

    override fun getAdjustView(): LayerActionItemView = binding.optionAdjust

    override fun getOutlineView(): LayerActionItemView = binding.btnOutline

    override fun getShadowView(): LayerActionItemView = binding.btnShadow
}
