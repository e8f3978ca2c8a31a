/*
 * Returns the SDK version from a RootLog result, rethrowing any stored failure.
 */
package app.device

import com.belnevio.RootLog

internal class SdkVersionFetcher(private val log: Result<RootLog>) {
    suspend fun fetch(): String = log.getOrThrow().sdkVersion
}
