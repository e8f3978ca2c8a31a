/*
 * Returns the versionName of the stored PackageInfo; if that Result failed, its exception is
 * rethrown.
 */
package app.device

import android.content.pm.PackageInfo

class VersionNameFetcher(
    private val packageInfo: Result<PackageInfo>,
) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke() = packageInfo.getOrThrow().versionName
}
