package app.valvotec.store

import ixvelio.app.valvotec.data.editor.stock.StockCollectionItem
import ixvelio.app.valvotec.data.editor.stock.StockPhotoItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The stock photo API (Retrofit service, base URL R.string.unsplash_endpoint); every call carries
 * the app's client id.
 */
interface StockApi {

    /**
     * The client id is a parameter of every call, so each caller must pass it.
     */
    @GET("collections")
    suspend fun getCollections(@Query("client_id") clientId: String): List<StockCollectionItem>

    @GET("collections/{id}/photos")
    suspend fun getCollectionPhotos(@Path("id") id: String, @Query("client_id") clientId: String): List<StockPhotoItem>

    /**
     * Unlike the collection calls, search answers with an object whose results list holds the
     * photos.
     */
    @GET("search/photos")
    suspend fun searchPhotos(@Query("query") query: String, @Query("client_id") clientId: String): StockSearchResult
}

/** One page of search results. */
data class StockSearchResult(val results: List<StockPhotoItem> = emptyList())
