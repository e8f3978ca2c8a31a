/*
 * Sends a byte payload to a URL as a one-part multipart form and returns the response body bytes.
 * The part's headers come from the NetworkClient, which also executes the request after New Relic
 * instrumentation builds it. An InMobileException passes through unchanged; any other Throwable is
 * reported and wrapped in InMobileFailedException naming its class and message.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class MultipartUploader(
    private val client: NetworkClient,
    private val payload: ByteArray,
    private val url: String,
) {
    suspend fun execute(): ByteArray {
        return try {
            // Build multipart request
            val body = MultipartBody.Builder()
                .addPart(client.contentDispositionHeaders, payload.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, payload.size))
                .setType(MultipartBody.FORM)
                .build()

            val builder = Request.Builder()
                .url(url)
                .post(body)
            // The request is built through New Relic's OkHttp instrumentation
            val request = OkHttp3Instrumentation.build(builder)
            // A null body becomes InvalidResponseException; the catch below then rethrows or wraps
            // it according to its type.
            val responseBody = client.executeRequest(request)
                ?: throw InvalidResponseException("Invalid response from the server, response body is null or empty")
            responseBody
        } catch (t: Throwable) {
            // Rethrowing these first keeps errors that are already classified from being reported
            // and wrapped a second time.
            if (t is InMobileException) throw t
            ThrowableReporter.report(t)
            throw InMobileFailedException("Failed to communicate with the server: ${t::class.java}: ${t.message}")
        }
    }
}
