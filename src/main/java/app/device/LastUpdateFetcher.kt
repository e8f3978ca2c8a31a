/*
 * Returns lastUpdateTime, in milliseconds since the epoch, from the PackageInfo held by SafeLazy.
 */
package app.device

import android.content.pm.PackageInfo

internal class LastUpdateFetcher(
    private val packageInfo: SafeLazy<PackageInfo>,
) {
    suspend fun fetch(): Long {
        return this.packageInfo.value.lastUpdateTime
    }
}
