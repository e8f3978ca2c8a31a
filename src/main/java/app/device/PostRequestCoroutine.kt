/*
 * Posts a fixed body as UTF-8 JSON to a fixed URL through NetworkClient, reporting any other
 * failure before rethrowing it as InMobileFailedException.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PostRequestCoroutine(
    private val url: String,
    private val body: String,
    private val client: NetworkClient
) {
    fun run() {
        kotlin.runCatching {
            client.executeRequest(Request.Builder()
                .url(url)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build())
        }.onFailure {
            // InMobileException is rethrown first, so it is never reported or wrapped here.
            if (it is InMobileException) throw it
            ThrowableReporter.report(it)
            throw InMobileFailedException("Failed to communicate with the server: ${it.javaClass}: ${it.message}")
        }
    }
}
