package utils

import network.ApiResult

/** The app's API call wrapper (network.safeApiCall), as the premium screen calls it. */
object ApiCalls {
    /**
     * Returns network.safeApiCall's result as it is.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = network.safeApiCall(call)
}
