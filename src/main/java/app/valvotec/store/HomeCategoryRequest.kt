/*
 * Requests one category from the repository's API service, always passing null as the second
 * argument of getCategory.
 */
package app.valvotec.store

import ixvelio.app.valvotec.data.HomeCategoryResponse

internal class HomeCategoryRequest(
    private val repository: HomeDataSource,
    private val category: String
) : suspend () -> HomeCategoryResponse {
    override suspend fun invoke(): HomeCategoryResponse = repository.apiService.getCategory(category, null)
}
