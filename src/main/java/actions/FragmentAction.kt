package actions

import androidx.fragment.app.Fragment
import app.valvotec.subscription.BaseActivity

/** Collector of a fragment's view-model state; kind 18: the loading state shows or hides the host's loading dialog. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * Other kinds do nothing with the state.
     */
    override fun invoke(state: Any?) {
        when (kind) {
            // Anything other than true, null included, hides the dialog.
            18 -> (fragment.activity as? BaseActivity)?.showLoading(state == true)
        }
    }
}
