package utils

import network.ApiResult

/** The app's API call wrapper (network.safeApiCall) under the name the premium screen uses. */
object LayerUtils {
    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = network.safeApiCall(call)
}
