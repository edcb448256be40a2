package ixvelio.app.valvotec.screen.editor.addtext

import com.google.android.material.slider.Slider
import ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView

/** Kind 1: the adjust panel's slider; releasing it commits the adjustments. */
class SliderValueAction(private val owner: Any, private val kind: Int) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
    }

    /**
     * Adjustments are committed only on release. For kind 1, owner must be an
     * EditorSubmenuAdjustView; other kinds do nothing.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        when (kind) {
            1 -> (owner as EditorSubmenuAdjustView).dispatchAdjusts()
        }
    }
}
