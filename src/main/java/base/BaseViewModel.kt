package base

import app.valvotec.subscription.EditorViewModel
import errorstate.ErrorState

/**
 * Base of the editor's view models: a busy state while work runs and prompts for errors.
 */
open class BaseViewModel : EditorViewModel() {

    /**
     * true shows the screen's loading dialog; false marks loading without showing it.
     */
    fun setBusy(blocking: Boolean) {
        setLoading(blocking)
    }

    fun finishBusy() {
        hideLoading()
    }

    fun showPrompt(prompt: ErrorState) {
        handleError(prompt)
    }
}
