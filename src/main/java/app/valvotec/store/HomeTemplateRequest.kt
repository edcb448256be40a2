/*
 * Calls getTemplate for a category on the repository's API service, passing null as the second
 * argument.
 */
package app.valvotec.store

internal class HomeTemplateRequest(
    private val repository: HomeDataSource,
    private val category: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.apiService.getTemplate(category, null)
}
