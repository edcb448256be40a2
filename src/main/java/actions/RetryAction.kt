package actions

import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import loadstate.FailedState

/** Kind 18: the retry of the cutout editor's error message retries the failed load or save. */
class RetryAction(private val kind: Int, private val owner: Any, private val state: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both casts throw when the owner or state is of another type.
            18 -> (owner as RemoveBackgroundMainEditorFragment).onRetry(state as FailedState)
        }
    }
}
