/*
 * Shows and edits the outline of one editor item with an on/off switch, size and blur sliders and
 * a color list. setItem loads the item, and bindOutline pushes an outline into the controls. User
 * actions build a new outline and pass it to updateOutline, which stores it in currentOutline and
 * calls callback only when the value really changes. setItem must run before any control event or
 * done click, because inputItem is lateinit and both the callback and the done listener read it.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import extensions.clicks
import menuitem.EditorMenuItem
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline
import utils.clampToRange
import utils.copyWith
import utils.toHexColor
import viewbinding.LayerOutlineBinding
import viewbinding.EditorSubMenuTopBinding
import kotlin.math.min

class EditorSubMenuOutlineView : ConstraintLayout {
    val binding: LayerOutlineBinding
    private val colorEpoxyController by lazy { ColorEpoxyController() }
    /**
     * Receives the item as loaded by setItem, which later edits do not update, together with each
     * changed outline.
     */
    var callback: ((EditorMenuItem, LayerOutline) -> Unit)? = null
    private lateinit var inputItem: EditorMenuItem
    /**
     * Template for applySliderOutline, which copies it and overrides size, blur and color, so its
     * other fields carry into every slider-built outline; nothing here reassigns it.
     */
    private var baseOutline: LayerOutline = LayerOutline.Default
    /**
     * Holds the last outline reported or loaded; starting at none makes the first real outline
     * count as a change.
     */
    private var currentOutline: LayerOutline = LayerOutline.None
    private fun setDefaultItemIfInputNone(item: EditorMenuItem) {
        // For text the default size is a third of the text size, capped at 8: textSize 18 gives 6,
        // while textSize 30 gives 10 and then 8.
        val outline = if (item is EditorMenuTextItem) {
            val maxSize = min(
                8,
                item.textItem.textSize.toInt() / 3
            )
            LayerOutline.Default.copy(
                size = maxSize
            )
        } else {
            LayerOutline.Default
        }
        // The stored item already carries the default outline, so the done listener hands back an
        // item that has it.
        inputItem = item.copyWith(outline = outline)

        // Binding first shows the default in the controls; updateOutline then records it and, if
        // it differs from currentOutline, reports it so the layer gets the default at once.
        bindOutline(outline)
        updateOutline(outline)
    }

    fun applySliderOutline() {
        val segment = binding.viewTop
        // Any slider or color change also turns the outline on.
        segment.switchOnOff.isChecked = true

        // The selected entry is a color string read by Color.parseColor; with nothing selected,
        // the template color is kept.
        val selectedColor =
            colorEpoxyController.getSelectedItem()?.let(Color::parseColor)
                ?: baseOutline.color

        val size = binding.sliderSize.value.toInt()
        val blur = binding.sliderBlur.value.toInt()

        baseOutline
            .copy(
                size = size,
                blur = blur,
                color = selectedColor
            )
            .also(::updateOutline)
    }

    fun updateOutline(
        outline: LayerOutline
    ) {

        // True when the new outline differs from the current one. Current none and new none fires
        // nothing, current A and new A fires nothing, and current A and new none fires with none.
        val isSameOutline = currentOutline != outline
        val emptyState = currentOutline.isNone() && outline.isNone()
        val shouldInvokeOutlineUpdate = isSameOutline && !emptyState

        // Stored even when no callback fires, so the next comparison uses the latest value.
        currentOutline = outline

        if (shouldInvokeOutlineUpdate) {
            callback?.invoke(
                inputItem,
                outline
            )
        }
    }

    fun bindOutline(
        outline: LayerOutline
    ) {
        binding.viewTop.switchOnOff.isChecked = !outline.isNone()

        // Values pass through clampToRange with bounds 0 and 100 before setValue, because a
        // Material Slider throws for a value outside its range.
        binding.sliderBlur.setValue(
            outline.blur.clampToRange(0f, 100f)
        )
        binding.sliderSize.setValue(
            outline.size.clampToRange(0f, 100f)
        )
        // A none outline leaves the color selection as it was.
        if (!outline.isNone()) {
            colorEpoxyController.setSelectedItem(
                outline.color.toHexColor()
            )
        }
    }

    fun setDoneClickListener(
        listener: (EditorMenuItem) -> Unit
    ) {
        binding.viewTop.btnDone.clicks {
            listener(inputItem)

        }
    }

    /** Forgets the outline shown last, so the next setItem starts from none. */
    fun reset() {
        currentOutline = LayerOutline.None
    }

    fun setItem(menuItem: EditorMenuItem) {
        // A none outline starts from a default and fires the callback; an existing outline is only
        // shown and recorded, without a callback.
        if (menuItem.outline.isNone()) {
            setDefaultItemIfInputNone(menuItem)
        } else {
            setItemNormal(menuItem)
        }
    }

    private fun setItemNormal(item: EditorMenuItem) {
        inputItem = item
        // Recording the outline here means a later update to the same value is not reported again.
        currentOutline = item.outline
        bindOutline(currentOutline)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
        // Inflated into this view, so the findViewById calls below search its new children.
        LayoutInflater
            .from(context)
            .inflate(
                R.layout.editor_sub_menu_outline,
                this
            )
        // Same failure as a generated view binding when a required child view is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val rvColor = findViewById<EpoxyRecyclerView>(
            R.id.rv_color
        ) ?: throw missingView(R.id.rv_color)
        val scroller = findViewById<NestedScrollView>(
            R.id.scroller
        ) ?: throw missingView(R.id.scroller)
        val sliderBlur = findViewById<Slider>(
            R.id.slider_blur
        ) ?: throw missingView(R.id.slider_blur)
        val sliderSize = findViewById<Slider>(
            R.id.slider_size
        ) ?: throw missingView(R.id.slider_size)
        val viewTop = (findViewById<View>(
            R.id.view_top
        ) ?: throw missingView(R.id.view_top))
            .let(EditorSubMenuTopBinding::bind)
        binding = LayerOutlineBinding(
            this,
            rvColor,
            scroller,
            sliderBlur,
            sliderSize,
            viewTop
        )
        val title = context.getString(
            R.string.edit_layer_add_outline_title
        )
        viewTop.tvTitle.text = title
        rvColor.run {
            setItemSpacingDp(8)
            setController(colorEpoxyController)
        }
        // Picking a color rebuilds the outline from the sliders.
        colorEpoxyController.setCallbacks {
            applySliderOutline()
        }

        viewTop.btnReset.clicks {
            // Reports none unless the outline is already none.
            updateOutline(LayerOutline.None)
        }
        // fromUser is false when bindOutline sets a value in code, so loading an item never fires
        // these listeners.
        sliderSize.addOnChangeListener { _, _, fromUser ->
            if (fromUser) {
                applySliderOutline()
            }
        }
        sliderBlur.addOnChangeListener { _, _, fromUser ->
            if (fromUser) {
                applySliderOutline()
            }
        }
        viewTop.switchOnOff
            .clicks {
                // The checked state read here decides the result: off sends none, and on rebuilds
                // the outline from the current slider values and color.
                if (!viewTop.switchOnOff.isChecked) {
                    updateOutline(
                        LayerOutline.None
                    )
                } else {
                    applySliderOutline()
                }
            }
    }
}
