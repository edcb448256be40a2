package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

import com.google.android.material.slider.Slider
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Kind 1: the cutout editor's brush size slider; its value is the brush diameter in dp. */
class SliderValueListener(private val owner: Any, private val kind: Int) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            1 -> {
                val fragment = owner as RemoveBackgroundMainEditorFragment
                // The slider gives dp, so this converts to pixels and truncates: 20 at density
                // 2.75 gives 55.
                fragment.updateBrushSize((value * slider.resources.displayMetrics.density).toInt())
            }
        }
    }
}
