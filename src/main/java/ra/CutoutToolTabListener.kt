package ra

import com.google.android.material.tabs.TabLayout
import editor.CutoutTool
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Kind 1: the cutout editor's erase/restore tabs pick the brush tool by position. */
class CutoutToolTabListener(private val owner: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (kind == 1) {
            // Only kind 1 handles selection; the cast requires the owner to be that fragment.
            val fragment = owner as RemoveBackgroundMainEditorFragment
            // Tab positions must follow the order of CutoutTool's constants; a position past the
            // last one throws.
            fragment.viewModel.selectTool(CutoutTool.values()[tab.position])
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
