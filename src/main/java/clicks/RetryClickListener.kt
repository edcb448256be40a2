package clicks

import android.view.View
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import loadstate.FailedState

/** Kind 8: the cutout editor's retry button retries the failed load or save. */
class RetryClickListener(private val kind: Int, private val owner: Any, private val state: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Other kinds do nothing, and state must be a FailedState or the cast throws.
            8 -> (owner as RemoveBackgroundMainEditorFragment).onRetry(state as FailedState)
        }
    }
}
