package androidx.activity

import app.valvotec.subscription.BaseTitledFragment
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Back press callback; kind 3: a titled fragment's back; kind 4: the cutout editor's back. */
class FragmentBackCallback(private val kind: Int, private val owner: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Other kinds consume the back press doing nothing, since the callback is created enabled.
        when (kind) {
            3 -> (owner as BaseTitledFragment).navigateBack()
            4 -> (owner as RemoveBackgroundMainEditorFragment).handleBackPressed()
        }
    }
}
