package app.device

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Loads PackageInfo for this app's own package, used as a no-argument function.
 */
internal class PackageInfoLoader(
    private val packageManager: PackageManager,
    private val host: AppContextProvider
) : () -> PackageInfo {
    override fun invoke(): PackageInfo =
        // API 33+ expects the flags wrapped in a flags object instead of a plain int
        if (Build.VERSION.SDK_INT >= 33) {
            // Zero flags, matching the older call.
            packageManager.getPackageInfo(host.appContext.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            packageManager.getPackageInfo(host.appContext.packageName, 0)
        }
}
