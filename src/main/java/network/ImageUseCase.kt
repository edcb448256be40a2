package network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's backend API (Retrofit). */
interface ImageUseCase {
    /** Registers this device with the product bought on it. */
    @FormUrlEncoded
    @POST("device/register")
    suspend fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("client_id") clientId: String,
        @Field("country") country: String,
        @Field("timestamp") timestamp: Long,
        @Field("phone_name") phoneName: String,
        @Field("os_version") osVersion: String,
        @Field("version") version: String,
        @Field("paid") paid: Int,
        @Field("hash_code") hashCode: String,
    ): Any
}
