package network

import errorstate.ErrorState

/** The outcome of a backend call: its data, or the error that stopped it. */
sealed class ResultState<out T> {
    class Success<out T>(val data: T) : ResultState<T>()

    /**
     * Typed Nothing, so an Error fits a ResultState of any data type.
     */
    class Error(val error: ErrorState) : ResultState<Nothing>()
}
