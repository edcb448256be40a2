package app.valvotec.subscription

import errorstate.NetworkError
import ixvelio.app.valvotec.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.ResultState

/**
 * Base of the view models of screens that need the subscription state.
 */
abstract class BaseViewModel(@JvmField val subscriptionRepository: SubscriptionRepository) : EditorViewModel() {

    /** The largest discount of the subscription plans, 0 until loaded. */
    val maxDiscount = MutableStateFlow(0)

    /**
     * Loading goes back to null, which hides the dialog whichever flag it started with.
     */
    fun finishLoading() {
        hideLoading()
    }

    fun showNetworkError(error: NetworkError) {
        handleError(error)
    }

    fun handleApiError(result: ResultState.Error) {
        handleError(result.error)
    }
}
