package dialog

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Kind 1: leaving the cutout editor is confirmed; it closes without a result. */
class DialogAction(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Other kinds do nothing. With no activity attached, nothing closes.
            1 -> (owner as RemoveBackgroundMainEditorFragment).activity?.finish()
        }
    }
}
