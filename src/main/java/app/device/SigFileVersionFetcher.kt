/*
 * Reads sigFileVersion from a stored RootLog result and rethrows the stored failure if there is
 * one.
 */
package app.device

import com.belnevio.RootLog

internal class SigFileVersionFetcher(private val root: Result<RootLog>) {
    suspend fun invoke(): String = root.getOrThrow().sigFileVersion
}
