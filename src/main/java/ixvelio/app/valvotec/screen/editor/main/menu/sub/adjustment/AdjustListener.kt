package ixvelio.app.valvotec.screen.editor.main.menu.sub.adjustment

import ixvelio.app.valvotec.screen.editor.main.model.LayerAdjust
import menuitem.EditorMenuItem

/**
 * Receives the adjust panel's values: a preview while the slider moves, the commit on Done.
 */
interface AdjustListener {

    /**
     * May be called many times in one drag; only onAdjustmentsChanged carries the values to keep.
     */
    fun onAdjustmentsPreview(item: EditorMenuItem, adjusts: List<LayerAdjust>)

    fun onAdjustmentsChanged(item: EditorMenuItem, adjusts: List<LayerAdjust>)
}
