package app.device

import com.belnevio.InMobileNetworkException
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

class NetworkClient {
    var client: OkHttpClient

    val contentDispositionHeaders = Headers.Builder()
        .add("Content-Disposition", "form-data; filename=\"file.txt\"; name=\"payload\"")
        .build()

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 60L
        // Call, read and write limits are five times the connect limit, so 300 seconds each
        // against 60.
        private const val CALL_TIMEOUT_SECONDS = CONNECT_TIMEOUT_SECONDS * 5
        private const val READ_TIMEOUT_SECONDS = CONNECT_TIMEOUT_SECONDS * 5
        private const val WRITE_TIMEOUT_SECONDS = CONNECT_TIMEOUT_SECONDS * 5
    }

    init {
        // Rebuilds the URL of every outgoing request before passing it on
        val interceptors: Interceptor = Interceptor { chain ->
            val url = chain.request().url.newBuilder().build()
            val requestBuilder = chain.request().newBuilder().url(url)
            chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
        }
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .callTimeout(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(interceptors)

        // Runs after the timeouts and interceptor are set and before build(), so whatever it sets
        // is part of the client.
        OkHttpConfigurer.configure(builder)


        client = builder.build()
    }

    suspend fun uploadFile(url: String, filePath: String) {
        // The IO dispatcher keeps the blocking upload off the caller's thread.
        withContext(Dispatchers.IO) { PostRequestCoroutine(url, filePath, this@NetworkClient).run() }
    }

    suspend fun uploadBytes(url: String, jsonPayload: ByteArray): ByteArray? {
        return withContext(Dispatchers.IO) { MultipartUploader(this@NetworkClient, jsonPayload, url).execute() }
    }

    @Throws(IOException::class)
    fun executeRequest(request: Request): ByteArray? {
        var call: Call? = null

        call = if (client is OkHttpClient) {
            OkHttp3Instrumentation.newCall(client, request)
        } else {
            client.newCall(request)
        }

        // The response is closed when the block exits, including on the throw below.
        call.execute().use { response ->
            if (!response.isSuccessful) {
                // Reading the error body consumes it, so its text appears only in this message.
                throw InMobileNetworkException("Invalid response from the server: Code " + response.code + ": " + response.body?.string())
            }

            // A missing or empty body gives null rather than an empty array.
            response.body?.bytes()?.let { responseBytes ->
                if (responseBytes.isNotEmpty()) {
                    return responseBytes
                }
            }
            return null
        }
    }
}
