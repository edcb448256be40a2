package ixvelio.app.valvotec.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * A slider centred on 0 (its range runs from -100 to 100 in its layout); the listeners in
 * changeListeners are called with (slider, value, fromUser).
 */
class MiddleSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Slider(context, attrs) {

    val changeListeners: MutableList<(Slider, Float, Boolean) -> Unit> = mutableListOf()

    init {
        // A single Slider listener fans out to the list, so entries can be added later without
        // registering with the slider.
        addOnChangeListener { slider, value, fromUser ->
            changeListeners.forEach { it(slider, value, fromUser) }
        }
    }
}
