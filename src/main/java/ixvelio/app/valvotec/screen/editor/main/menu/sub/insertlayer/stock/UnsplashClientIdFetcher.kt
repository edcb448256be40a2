/*
 * Requests stock collections from the repository's api, passing the client id read from string
 * resources.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.valvotec.R

class UnsplashClientIdFetcher(
    private val viewModel: StockViewModel
) {
    suspend fun fetch() = viewModel.repository.run {
        api.getCollections(context.getString(R.string.unsplash_client_id))
    }
}
