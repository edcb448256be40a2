package ixvelio.app.valvotec.screen.editor.addtext

import android.view.View
import com.google.android.material.slider.Slider
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Kind 2: shows the cutout editor's brush size preview while the slider is held. */
class SliderCallback(private val owner: Any, private val kind: Int) : Slider.OnSliderTouchListener {
    /**
     * When kind is 2, owner must be a RemoveBackgroundMainEditorFragment or the cast throws; any
     * other kind does nothing.
     */
    override fun onStartTrackingTouch(slider: Slider) {
        if (kind == 2) (owner as RemoveBackgroundMainEditorFragment).binding?.brushSize?.visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (kind == 2) (owner as RemoveBackgroundMainEditorFragment).binding?.brushSize?.visibility = View.GONE
    }
}
