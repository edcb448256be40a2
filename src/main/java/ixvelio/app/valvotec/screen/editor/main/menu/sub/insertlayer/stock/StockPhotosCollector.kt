package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.valvotec.R
import kotlinx.coroutines.CoroutineScope
import network.ApiError
import network.ApiSuccess
import network.safeApiCall

/**
 * Loads photos into the view model's search state: kind 0 the photos of collection [query], any
 * other kind the search results for [query].
 */
class StockPhotosCollector(
    private val viewModel: StockViewModel,
    private val query: String,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall {
            viewModel.repository.run {
                // The client id is read from string resources on every call.
                val clientId = context.getString(R.string.unsplash_client_id)
                // Kind 0 treats query as a collection id; any other kind uses it as search text.
                when (kind) {
                    0 -> api.getCollectionPhotos(query, clientId)
                    else -> api.searchPhotos(query, clientId).results
                }
            }
        }
        // Only a success replaces searchState; an error goes to handleError and leaves it as it
        // was.
        if (result is ApiSuccess) {
            viewModel.searchState.value = result.data
        } else if (result is ApiError) {
            viewModel.handleError(result)
        }
    }
}
