package util

import network.ApiResult
import network.safeApiCall

/**
 * Adds nothing over safeApiCall; its result is returned unchanged.
 */
object ApiCalls {

    /** Runs [call] as one API call (see safeApiCall). */
    suspend fun <T> safeCall(call: suspend () -> T): ApiResult<T> = safeApiCall(call)
}
