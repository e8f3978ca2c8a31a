/*
 * Builds the digest event for the running app from three values: its package name, its long
 * version code as text, and a SHA-256 hex string of the installed APK. These are passed to the
 * event factory. A failed version lookup is logged and ends the call with InMobileFailedException.
 * A failed APK lookup or read only drops the hash.
 */
package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.belnevio.InMobileFailedException
import java.io.File

class AppDigestGenerator(
    private val appObjectFactory: EventFactory,
    private val context: Context,
) {
    fun generateAndroidMessageDigestAppObj(): ApiRequest {
        val packageName = context.packageName
        val packageVersion = runCatching {
            // API 33 and above take the PackageInfoFlags overload, and older releases take the int
            // flags form; both request no extra flags.
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
            } else {
                context.packageManager.getPackageInfo(packageName, 0)
            }
            PackageInfoCompat.getLongVersionCode(packageInfo).toString()
        }.getOrElse {
            Logger.logError("Failed to look up package version code", it)
            throw InMobileFailedException("Failed to generate message digest, version code invalid")
        }
        // Hash of the installed APK; left out when the path or the file cannot be read.
        val packageHashes: List<String> = context.runCatching { applicationInfo.sourceDir }.getOrNull()?.let { path ->
            runCatching {
                val apkFile = File(path)
                // A missing file gives an empty string, and that string still becomes the list's
                // one entry. Only an exception while getting the path or reading the file leaves
                // the list empty.
                if (apkFile.exists()) apkFile.readBytes().sha256().toHex() else ""
            }.getOrNull()
        }?.let { listOf(it) } ?: emptyList()
        return appObjectFactory.createDigestEvent(packageName, packageVersion, packageHashes)
    }
}
