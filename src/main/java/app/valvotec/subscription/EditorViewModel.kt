package app.valvotec.subscription

import androidx.lifecycle.ViewModel
import errorstate.ErrorState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens' view models: the loading state and the errors the screen shows.
 */
open class EditorViewModel : ViewModel() {

    private val loading = MutableStateFlow<Boolean?>(null)

    /** Null while nothing loads; otherwise the flag the loading started with (true: the screen is blocked by the loading dialog). */
    val stateFlow: StateFlow<Boolean?> = loading.asStateFlow()

    /**
     * BUFFERED keeps errors sent while no screen collects; receiveAsFlow gives each one to a
     * single collector only.
     */
    private val errors = Channel<ErrorState>(Channel.BUFFERED)

    /** Each error reported by handleError, delivered once to the screen. */
    val eventFlow: Flow<ErrorState> = errors.receiveAsFlow()

    /** Called by the screen once it is set up. */
    open fun onInit() {
    }

    fun setLoading(blocking: Boolean) {
        loading.value = blocking
    }

    fun hideLoading() {
        loading.value = null
    }

    fun handleError(error: ErrorState) {
        // trySend never suspends; its result isn't checked, so when the buffer is full the error
        // is dropped.
        errors.trySend(error)
    }
}
