package androidx.activity

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Back press callback; kind 4: the cutout editor's back. */
class v_2(private val kind: Int, private val owner: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            4 -> (owner as RemoveBackgroundMainEditorFragment).handleBackPressed()
        }
    }
}
