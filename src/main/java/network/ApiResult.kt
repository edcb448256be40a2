package network

import errorstate.ErrorState

/** The outcome of one API call made through safeApiCall. */
sealed class ApiResult<out T>

/**
 * Holds whatever the call returned, null included when T allows it.
 */
class ApiSuccess<out T>(val data: T) : ApiResult<T>()

/** A failed call; it is reported as the error state it carries. */
class ApiError(val error: ErrorState) : ApiResult<Nothing>(), ErrorState by error
