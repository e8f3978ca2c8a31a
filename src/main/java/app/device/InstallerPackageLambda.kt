/*
 * Returns the package name of the installer of a non-system app, or null for apps flagged as
 * system.
 */
package app.device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class InstallerPackageLambda(
    private val packageManager: Result<PackageManager>,
    private val packageInfo: Result<PackageInfo>
) {

    suspend operator fun invoke(): String? {
        // getOrThrow rethrows a failed lookup's exception before any flag is checked.
        val manager = packageManager.getOrThrow()
        val info = packageInfo.getOrThrow()
        return if ((info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
            val pkgName = info.packageName
            // API 30 and above read installingPackageName from getInstallSourceInfo; older levels
            // use getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                manager.getInstallSourceInfo(pkgName).installingPackageName
            } else {
                manager.getInstallerPackageName(pkgName)
            }
        } else {
            null
        }
    }
}
