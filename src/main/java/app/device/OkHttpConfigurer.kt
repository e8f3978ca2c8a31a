package app.device

import okhttp3.OkHttpClient

/**
 * Returns the given OkHttp builder unchanged and adds no settings.
 */
object OkHttpConfigurer {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }
}
