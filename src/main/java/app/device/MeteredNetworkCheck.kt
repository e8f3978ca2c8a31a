/*
 * Reports whether the active network is metered, using the ConnectivityManager from the owner's
 * application context.
 */
package app.device

import android.net.ConnectivityManager

internal class MeteredNetworkCheck(private val owner: NetworkStateReporter) {
    suspend fun runMeteredCheck(): Boolean {
        val connectivityManager = PermissionChecker.systemService(owner.appContext, ConnectivityManager::class)
        return connectivityManager.isActiveNetworkMetered
    }
}
