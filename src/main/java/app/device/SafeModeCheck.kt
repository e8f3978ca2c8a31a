/*
 * Reports whether the system is running in safe mode; if the PackageManager Result failed, its
 * exception is rethrown.
 */
package app.device

import android.content.pm.PackageManager

class SafeModeCheck(private val packageManager: Result<PackageManager>) {
    suspend operator fun invoke() = packageManager.getOrThrow().isSafeMode
}
