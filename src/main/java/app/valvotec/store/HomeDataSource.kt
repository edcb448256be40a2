package app.valvotec.store

import ixvelio.app.valvotec.data.HomeCategoryResponse
import network.ApiError
import network.ApiSuccess
import network.ApiService
import network.ResultState
import network.safeApiCall

/**
 * The home screen's templates from the backend.
 */
class HomeDataSource(val apiService: ApiService) {

    /** One page of categories from the full page url. */
    suspend fun getHomeCategories(url: String): ResultState<HomeCategoryResponse> =
        when (val result = safeApiCall { apiService.getHomeCategories(url) }) {
            is ApiSuccess -> ResultState.Success(result.data)
            is ApiError -> ResultState.Error(result.error)
        }

    /** One category with its templates, by the category id. */
    suspend fun getCategory(id: String): ResultState<HomeCategoryResponse> =
        when (val result = safeApiCall { apiService.getCategory(id, null) }) {
            is ApiSuccess -> ResultState.Success(result.data)
            is ApiError -> ResultState.Error(result.error)
        }
}
