/*
 * Runs the adjustment submenu: a filter menu, a slider for the selected filter, and top-bar reset,
 * on/off and done controls. All of them report to adjustListener against originMenuItem. setItem
 * must run before any control is used, because it sets originMenuItem, which every listener call
 * reads. Slider drags write into the selected FilterItem and send a preview. Switching off stashes
 * the current values and reports an empty list, and switching back on reapplies the stash.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import d8.setSafeClickListener
import `in`.EditorSubMenuAdjustBinding
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.addtext.SliderValueAction
import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import menuitem.EditorMenuItem

class EditorSubmenuAdjustView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding: EditorSubMenuAdjustBinding
    lateinit var originMenuItem: EditorMenuItem
    var adjustListener: AdjustListener? = null
    /**
     * Snapshot taken by revertAdjusts and reapplied by restoreAdjusts; it is empty until the first
     * revert.
     */
    private var savedAdjusts: List<LayerAdjust>
    private val controller = AdjustMenuEpoxyController(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_adjust, this)
        binding = EditorSubMenuAdjustBinding.bind(this)
        savedAdjusts = emptyList()
        binding.viewTop.tvTitle.text = context.getString(R.string.common_adjust)
        controller.callbacks = { item -> updateSlider(item) }
        binding.menu.setController(controller)
        binding.menu.setItemSpacingDp(8)
        binding.slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                controller.selectedItem?.value = value
                adjustListener?.onAdjustmentsPreview(originMenuItem, getCurrentAdjustState())
            }
        }
        binding.slider.addOnSliderTouchListener(SliderValueAction(this, 1))

        // Reset reruns setItem, which reloads the menu item's stored adjusts rather than zeroing
        // them, and dispatches nothing.
        binding.viewTop.btnReset.setSafeClickListener { setItem(originMenuItem) }

        binding.viewTop.switchOnOff.run {
            setSafeClickListener {
                if (isChecked) {
                    restoreAdjusts()
                } else {
                    revertAdjusts()
                }
            }
        }
    }

    private fun getCurrentAdjustState(): List<LayerAdjust> {
        return controller.items.map {
            LayerAdjust(it.id, it.value)
        }
    }

    fun revertAdjusts() {
        // The items keep their values, so the menu is unchanged while the layer is told to apply
        // no adjustments.
        savedAdjusts = getCurrentAdjustState()
        adjustListener?.onAdjustmentsChanged(originMenuItem, emptyList())
    }

    private fun restoreAdjusts() {
        binding.viewTop.switchOnOff.isChecked = true
        setAdjusts(savedAdjusts)
        dispatchAdjusts()
    }

    /**
     * Ids with no matching item are skipped, and a null list changes nothing.
     */
    private fun setAdjusts(adjusts: List<LayerAdjust>?) {
        val items = controller.items
        adjusts?.forEach {
            val foundItem = items.find { filterItem -> filterItem.id == it.id }
            foundItem?.value = it.value
        }
    }

    private fun setItemSelected(item: FilterItem) {
        controller.selectedItem = item
        updateSlider(item)
    }

    fun dispatchAdjusts() {
        adjustListener?.onAdjustmentsChanged(originMenuItem, getCurrentAdjustState())
    }

    fun updateSlider(item: FilterItem) {
        val slider = binding.slider
        slider.valueFrom = -100f
        // valueFrom is lowered to -100 before this line. The value is truncated toward zero, then
        // clamped: 37.6 becomes 37, and -12.9 becomes -12.
        slider.value = item.value.toInt().toFloat().coerceIn(item.min, item.max)
        slider.stepSize = item.step
        slider.valueFrom = item.min
        slider.valueTo = item.max
    }

    fun setDoneClickListener(callback: (EditorMenuItem) -> Unit) {
        // Done sends the current adjusts, then hands the layer's menu item to the callback.
        binding.viewTop.btnDone.setSafeClickListener { dispatchAdjusts(); callback.invoke(originMenuItem) }
    }

    fun setItem(menuItem: EditorMenuItem) {
        originMenuItem = menuItem
        binding.viewTop.switchOnOff.isChecked = true
        // Reset every filter to its default before applying the item's saved adjusts.
        controller.items.forEach { it.value = it.defaultValue }
        // first() throws if the item list is empty. This call shows the default value before the
        // adjusts are applied.
        setItemSelected(controller.items.first())
        // An empty list becomes null, so every item keeps its default.
        setAdjusts(menuItem.adjusts?.ifEmpty { null })
        // Selecting again refreshes the slider with the first item's value after the adjusts are
        // applied.
        setItemSelected(controller.items.first())
    }
}
