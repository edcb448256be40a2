package app.valvotec.store

import mapper.HomeCategoryMapper
import network.ApiError
import network.ApiSuccess
import ixvelio.app.valvotec.data.HomeCategoryResponse
import util.ApiCalls

/**
 * Loads home categories for [category] through the home data source. A
 * successful response has its categories mapped with the category mapper;
 * errors are passed on unchanged.
 */
class HomeCategoriesLoader(
    private val repository: HomeDataSource,
    private val category: String
) {
    suspend fun load() = when (val result = ApiCalls.safeCall(HomeTemplateRequest(repository, category))) {
        is ApiError -> result
        is ApiSuccess -> {
            // The cast throws if the success payload is not a HomeCategoryResponse.
            val response = result.data as HomeCategoryResponse
            // Null data is mapped as an empty list; the next-page value passes through unchanged.
            ApiSuccess(HomeCategoryResponse(HomeCategoryMapper.map(response.data ?: emptyList()), response.nextPage))
        }
    }
}
