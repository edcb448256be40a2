/*
 * Loads one home category through HomeCategoryRequest wrapped in safeApiCall. On success it
 * converts the raw items with HomeCategoryMapper and keeps the response's nextPage. Errors are
 * returned unchanged.
 */
package app.valvotec.store

import kotlinx.coroutines.CoroutineScope
import network.ApiError
import network.ApiResult
import network.ApiSuccess
import ixvelio.app.valvotec.data.HomeCategoryResponse
import mapper.HomeCategoryMapper
import network.safeApiCall

internal class HomeCategoryLoader(
    private val repository: HomeDataSource,
    private val category: String
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> {
        val rs = safeApiCall(HomeCategoryRequest(repository, category))
        return when (rs) {
            is ApiError -> rs
            is ApiSuccess -> {
                val data = HomeCategoryMapper.convert(
                    rs.data.data ?: emptyList()
                )
                ApiSuccess(HomeCategoryResponse(data, rs.data.nextPage))
            }
        }
    }
}
