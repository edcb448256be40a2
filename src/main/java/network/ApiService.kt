package network

import ixvelio.app.valvotec.data.HomeCategoryResponse
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory
import ixvelio.app.valvotec.network.model.IpInfoModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's backend API (Retrofit service, base URL R.string.base_endpoint). A null page is left
 * out of the query.
 */
interface ApiService {

    /** One page of home categories; url is the full page url (the first page, then nextPage). */
    @GET
    suspend fun getHomeCategories(@Url url: String): HomeCategoryResponse

    /** One category with its templates. */
    @GET("api/templates/v1/categories/{category}")
    suspend fun getCategory(@Path("category") category: String, @Query("page") page: Int?): HomeCategoryResponse

    /** The templates of one category. */
    @GET("api/templates/v1/templates")
    suspend fun getTemplate(@Query("category") category: String, @Query("page") page: Int?): HomeCategoryResponse

    /** The graphics offered in the editor's insert-layer menu, by category. */
    @GET("api/graphics/v1/categories")
    suspend fun getGraphics(): List<ImageGraphicCategory>

    /** Where the caller's IP address is. */
    @GET("api/ip/v1/info")
    suspend fun fetchIpInfo(): IpInfoModel

    /** Registers this device and its purchase; hashCode is the MD5 check over the other fields. */
    @FormUrlEncoded
    @POST("api/devices/v1/register")
    suspend fun registerDevice(
        @Field("deviceId") deviceId: String,
        @Field("platform") platform: String,
        @Field("clientId") clientId: String,
        @Field("country") country: String,
        @Field("timestamp") timestamp: Long,
        @Field("phoneName") phoneName: String,
        @Field("osVersion") osVersion: String,
        @Field("version") version: String,
        @Field("paid") paid: Int,
        @Field("hashCode") hashCode: String
    )
}
