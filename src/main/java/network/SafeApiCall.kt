package network

import errorstate.NetworkError
import errorstate.ServerError
import errorstate.TimeoutError
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException

/**
 * Runs one API call: its value as ApiSuccess, or the failure as ApiError (a timeout, a transport
 * failure as a network error, anything else, such as an HTTP error status or an unreadable body,
 * as a server error). Cancellation is passed on.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> =
    try {
        ApiSuccess(call())
    } catch (e: CancellationException) {
        // Rethrown, so a cancelled coroutine stops instead of turning into an ApiError.
        throw e
    } catch (e: SocketTimeoutException) {
        // Must come before IOException: SocketTimeoutException is one, and would otherwise count
        // as a network error.
        ApiError(TimeoutError())
    } catch (e: IOException) {
        ApiError(NetworkError())
    } catch (e: Exception) {
        ApiError(ServerError())
    }
