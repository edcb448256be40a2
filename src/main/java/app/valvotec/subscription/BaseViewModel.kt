package app.valvotec.subscription

import errorstate.NetworkError
import ixvelio.app.valvotec.repository.SubscriptionRepository
import network.ResultState

/**
 * Base of the view models of screens that need the subscription state.
 */
abstract class BaseViewModel(@JvmField val subscriptionRepository: SubscriptionRepository) : EditorViewModel() {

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
