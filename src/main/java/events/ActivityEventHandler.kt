package events

import app.valvotec.subscription.BaseActivity
import app.valvotec.subscription.BaseTitledFragment
import errorstate.ErrorState

/** Collector of a fragment's events; kind 7: the host activity shows the error, then the fragment handles it. */
class ActivityEventHandler(private val kind: Int, private val fragment: Any, private val activity: BaseActivity) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // Any other kind ignores the event.
        when (kind) {
            7 -> {
                // The cast throws on a non-ErrorState event. The activity shows the error before
                // the fragment sees it.
                activity.onErrorState(event as ErrorState)
                (fragment as BaseTitledFragment).handleError(event)
            }
        }
    }
}
