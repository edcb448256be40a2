package app.valvotec.store

import android.content.Context
import ixvelio.app.valvotec.R
import retrofit2.Retrofit

/**
 * The stock photo source: the app's Retrofit set up for the stock API's own base URL.
 */
class StockRepository(val context: Context, retrofit: Retrofit) {

    /**
     * Retrofit's baseUrl throws unless the URL's path ends in "/"; newBuilder leaves the shared
     * instance unchanged.
     */
    val api: StockApi = retrofit.newBuilder()
        .baseUrl(context.getString(R.string.unsplash_endpoint))
        .build()
        .create(StockApi::class.java)
}
