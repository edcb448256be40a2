/*
 * Shows and edits the shadow of one editor item with four direction presets, intensity, blur,
 * distance and direction sliders, a color list and an on/off switch. setItem loads the item, and
 * updateShadowState pushes a shadow into the controls through bindShadow. It then reports the
 * shadow through notifyShadowChanged, which keeps currentShadow and calls callback only when the
 * shadow really changes. When the shadow is off, a slider move rebuilds a whole shadow from all
 * controls; when it is on, the move changes one field of currentShadow. setItem must come before
 * any control event or done click, since inputItem is lateinit.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import extensions.clicks
import menuitem.EditorMenuItem
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.customview.slider.MiddleSlider
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
import utils.clampToRange
import utils.copyWith
import utils.toHexColor
import viewbinding.LayerShadowBinding
import viewbinding.EditorSubMenuTopBinding

class EditorSubMenuShadowView : ConstraintLayout {
    val binding: LayerShadowBinding
    private val colorEpoxyController by lazy { ColorEpoxyController() }
    /**
     * Receives the item as loaded by setItem, which later edits do not update, together with each
     * changed shadow.
     */
    var callback: ((EditorMenuItem, LayerShadow) -> Unit)? = null
    private lateinit var inputItem: EditorMenuItem
    /**
     * Template for applySliderShadow: every field that method does not set comes from
     * LayerShadow.BelowRight, and nothing here reassigns it.
     */
    private var baseShadow: LayerShadow = LayerShadow.BelowRight
    /**
     * Holds the last shadow reported or loaded; starting at none makes the first real shadow count
     * as a change.
     */
    private var currentShadow: LayerShadow = LayerShadow.None

    private fun setDefaultItemIfInputNone(item: EditorMenuItem) {
        // Text items get the BelowRight preset with distance 10; other items take the preset
        // unchanged.
        val shadow = if (item is EditorMenuTextItem) {
            LayerShadow.BelowRight.copy(distance = 10f)
        } else {
            LayerShadow.BelowRight
        }
        inputItem = item.copyWith(shadow = shadow)
        // Shows the default and, unless currentShadow already equals it, reports it so the layer
        // gets a shadow at once.
        updateShadowState(inputItem.shadow)
    }

    fun updateShadowState(shadow: LayerShadow) {
        bindShadow(shadow)
        notifyShadowChanged(shadow)
    }

    fun applySliderShadow() {
        // Rebuilding from the controls always turns the shadow on.
        binding.viewTop.switchOnOff.isChecked = true

        // Intensity and blur are stored as whole numbers, so a slider value of 42.7 becomes 42;
        // distance and direction keep their float values.
        val opacity = binding.sliderIntensity.value.toInt()
        val blur = binding.sliderBlur.value.toInt()
        val selectedColor = colorEpoxyController.getSelectedItem()?.let(Color::parseColor)
            ?: baseShadow.color

        val distance = binding.sliderDistance.value
        val angle = binding.sliderDirection.value

        // Because the copy starts from baseShadow, every field it does not set comes from the
        // template rather than from currentShadow.
        baseShadow.copy(
            intensity = opacity,
            blur = blur,
            color = selectedColor,
            distance = distance,
            direction = angle
        ).also(::notifyShadowChanged)
    }

    // While the shadow is off, any change turns it on from the current slider values
    fun applyShadowOrElse(saveRequest: () -> Unit) {
        // Example: the shadow is off and the user drags blur to 30, so applySliderShadow builds a
        // full shadow from all the sliders and turns it on. If a Right shadow is on instead,
        // saveRequest changes only its blur to 30.
        if (currentShadow.isNone()) {
            applySliderShadow()

        } else {
            saveRequest()
        }
    }

    fun notifyShadowChanged(shadow: LayerShadow) {

        // True when the shadow differs. None to none never fires, and the new value is stored
        // whatever the outcome.
        val isSameShadow = currentShadow != shadow
        val emptyState = currentShadow.isNone() && shadow.isNone()
        val shouldInvokeShadowUpdate = isSameShadow && !emptyState

        currentShadow = shadow

        if (shouldInvokeShadowUpdate) {
            callback?.invoke(
                inputItem,
                shadow
            )
        }
    }

    fun bindShadow(shadow: LayerShadow) {
        binding.viewTop.switchOnOff.isChecked = !shadow.isNone()

        // Each icon is selected only when the shadow's id equals the id of its preset.
        binding.icShadowBelow.isSelected = (shadow.id == LayerShadow.Below.id)
        binding.icShadowRight.isSelected = shadow.id == LayerShadow.Right.id
        binding.icShadowBelowRight.isSelected = shadow.id == LayerShadow.BelowRight.id
        binding.icShadowBelowLeft.isSelected = shadow.id == LayerShadow.BelowLeft.id
        // Every value passes through clampToRange before setValue, because a Material Slider
        // throws for a value outside its range.
        binding.sliderBlur.setValue(
            shadow.blur.clampToRange(0f, 100f)
        )
        binding.sliderIntensity.setValue(
            shadow.intensity.clampToRange(0f, 100f)
        )
        // Distance and direction are cut to whole numbers first, so a distance of 12.8 shows as
        // 12.
        binding.sliderDistance.setValue(
            shadow.distance.toInt().clampToRange(0f, 100f)
        )
        // Direction alone is bounded to -100..100 instead of 0..100.
        binding.sliderDirection.setValue(
            shadow.direction.toInt().clampToRange(-100f, 100f)
        )

        // A none shadow leaves the color selection as it was.
        if (!shadow.isNone()) {
            colorEpoxyController.setSelectedItem(
                shadow.color.toHexColor()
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

    fun setItem(menuItem: EditorMenuItem) {
        // A none shadow starts from a default and fires the callback; any other shadow is shown
        // and recorded without a callback.
        if (menuItem.shadow.isNone()) {
            setDefaultItemIfInputNone(menuItem)
        } else {
            setItemNormal(menuItem)
        }
    }

    /** Forgets the shadow shown last, so the next setItem starts from none. */
    fun reset() {
        currentShadow = LayerShadow.None
    }

    private fun setItemNormal(item: EditorMenuItem) {
        inputItem = item
        // Recording it here stops a later update with the same value from being reported again.
        currentShadow = item.shadow
        bindShadow(item.shadow)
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
                R.layout.editor_sub_menu_shadow,
                this
            )
        // Same failure as a generated view binding when a required child view is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val icShadowBelow = findViewById<ImageView>(R.id.ic_shadow_below)
            ?: throw missingView(R.id.ic_shadow_below)
        val icShadowBelowLeft = findViewById<ImageView>(R.id.ic_shadow_below_left)
            ?: throw missingView(R.id.ic_shadow_below_left)
        val icShadowBelowRight = findViewById<ImageView>(R.id.ic_shadow_below_right)
            ?: throw missingView(R.id.ic_shadow_below_right)
        val icShadowRight = findViewById<ImageView>(R.id.ic_shadow_right)
            ?: throw missingView(R.id.ic_shadow_right)
        val rvColor = findViewById<EpoxyRecyclerView>(
            R.id.rv_color
        ) ?: throw missingView(R.id.rv_color)
        val scroller = findViewById<NestedScrollView>(
            R.id.scroller
        ) ?: throw missingView(R.id.scroller)
        val sliderBlur = findViewById<Slider>(
            R.id.slider_blur
        ) ?: throw missingView(R.id.slider_blur)
        val sliderDirection = findViewById<MiddleSlider>(
            R.id.slider_direction
        ) ?: throw missingView(R.id.slider_direction)
        val sliderDistance = findViewById<Slider>(
            R.id.slider_distance
        ) ?: throw missingView(R.id.slider_distance)
        val sliderIntensity = findViewById<Slider>(
            R.id.slider_intensity
        ) ?: throw missingView(R.id.slider_intensity)
        val viewTop = (findViewById<View>(
            R.id.view_top
        ) ?: throw missingView(R.id.view_top))
            .let(EditorSubMenuTopBinding::bind)
        binding = LayerShadowBinding(
            this,
            icShadowBelow,
            icShadowBelowLeft,
            icShadowBelowRight,
            icShadowRight,
            rvColor,
            scroller,
            sliderBlur,
            sliderDirection,
            sliderDistance,
            sliderIntensity,
            viewTop
        )
        val title = context.getString(
            R.string.edit_layer_add_shadow_title
        )
        viewTop.tvTitle.text = title
        rvColor.run {
            setItemSpacingDp(8)
            setController(colorEpoxyController)
        }
        // Picking a color rebuilds the shadow from all the controls.
        colorEpoxyController.setCallbacks {
            applySliderShadow()
        }
        // Each preset replaces the whole shadow, and bindShadow then moves the sliders to the
        // preset's values.
        icShadowBelow.clicks {
            updateShadowState(
                LayerShadow.Below
            )
        }
        icShadowRight.clicks {
            updateShadowState(
                LayerShadow.Right
            )
        }
        icShadowBelowRight.clicks {
            updateShadowState(
                LayerShadow.BelowRight
            )
        }
        icShadowBelowLeft.clicks {
            updateShadowState(
                LayerShadow.BelowLeft
            )
        }

        viewTop.btnReset.clicks {
            // Binds none, which turns the switch off, and reports none unless the shadow was
            // already none.
            updateShadowState(LayerShadow.None)
        }
        // fromUser is false for values set by bindShadow, so loading or binding an item never
        // re-enters these listeners.
        sliderIntensity.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                applyShadowOrElse { notifyShadowChanged(currentShadow.copy(intensity = value.toInt())) }
            }
        }
        sliderBlur.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                applyShadowOrElse { notifyShadowChanged(currentShadow.copy(blur = value.toInt())) }
            }
        }
        sliderDistance.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                applyShadowOrElse { notifyShadowChanged(currentShadow.copy(distance = value)) }
            }
        }
        // The direction slider is a MiddleSlider and takes its listener through changeListeners.
        sliderDirection.changeListeners.add { _, value, fromUser ->
            if (fromUser) {
                applyShadowOrElse { notifyShadowChanged(currentShadow.copy(direction = value)) }
            }
        }
        viewTop.switchOnOff
            .clicks {
                // Off binds and reports none; on rebuilds the shadow from the slider positions and
                // the selected color.
                if (!viewTop.switchOnOff.isChecked) {
                    updateShadowState(
                        LayerShadow.None
                    )
                } else {
                    applySliderShadow()
                }
            }
    }
}
