package removing

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.ValvoTecApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.util.concurrent.TimeUnit

/**
 * The background-removal service's client: posts a PNG image to R.string.remove_bg_endpoint and
 * gets back the object's mask, a grey PNG of the same size (white where the object is).
 */
class RemoveBgClient(private val endpoint: String = ValvoTecApplication.appContext.getString(R.string.remove_bg_endpoint)) {

    /** The service answered that the user's subscription is needed (HTTP 402). */
    class SubscriptionRequiredException : Exception()

    /** The service answered with an error. */
    class ServerException(val code: Int) : Exception("HTTP $code")

    /**
     * A timeout throws an InterruptedIOException, which loadImage reports as a timeout error.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The mask of the object in [png]; throws on a network, timeout or service error. */
    fun removeBackground(png: ByteArray, fromEditor: Boolean): ByteArray {
        /**
         * Trailing slashes are trimmed, so an endpoint with or without one gives a single slash.
         */
        val request = Request.Builder()
            .url(endpoint.trimEnd('/') + "/api/v1/remove-background?from_editor=$fromEditor")
            .post(png.toRequestBody("image/png".toMediaType()))
            .build()
        /**
         * The 402 check comes first because isSuccessful is false for it too. use closes the
         * response.
         */
        client.newCall(request).execute().use { response ->
            if (response.code == 402) throw SubscriptionRequiredException()
            if (!response.isSuccessful) throw ServerException(response.code)
            // A success with no body counts as a service error.
            return response.body?.bytes() ?: throw ServerException(response.code)
        }
    }
}
