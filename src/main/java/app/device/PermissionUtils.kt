/*
 * Reports whether the package manager has granted the given permission to the named package.
 */
package app.device

import android.content.pm.PackageManager

fun PackageManager.hasPermission(permission: String, packageName: String): Boolean {
    return checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
}
