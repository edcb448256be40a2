package network

/** The outcome of one backend call. */
sealed class ApiResult<out T>

class ApiSuccess<out T>(@JvmField val data: T) : ApiResult<T>()

class ApiError(@JvmField val throwable: Throwable) : ApiResult<Nothing>()

/** Runs one backend call; a thrown exception becomes an [ApiError]. */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> =
    try {
        ApiSuccess(call())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiError(e)
    }
